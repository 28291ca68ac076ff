/*
 * Checked exception for resource context failures, built on RemoteException so remote methods can
 * declare it.
 */
package org.beltavex.wsrf.resourceproperties;

import java.rmi.RemoteException;

public class ResourceContextException extends RemoteException {
	public ResourceContextException() {
		super();
	}

	public ResourceContextException(String message) {
		super(message);
	}

	public ResourceContextException(String message, Throwable cause) {
		super(message, cause);
	}

	public ResourceContextException(Throwable cause) {
		// Passes an empty message alongside the cause rather than one taken from it.
		super("", cause);
	}
}
