/*
 * Checked exception with the four standard constructors, each forwarding message and cause to
 * Exception unchanged.
 */
package org.beltavex.services.provider;

public class ProviderException extends Exception {

	public ProviderException() {
		super();
	}

	public ProviderException(String message) {
		super(message);
	}

	public ProviderException(String message, Throwable cause) {
		super(message, cause);
	}

	public ProviderException(Throwable cause) {
		super(cause);
	}
}
