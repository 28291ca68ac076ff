/*
 * Checked exception with the four standard constructors forwarding to Exception, plus a fixed
 * serialVersionUID.
 */
package org.beltavex.services.wsdd;

public class DeployException extends Exception {
	/**
	 * Kept fixed so serialized instances stay compatible across recompiles.
	 */
	private static final long serialVersionUID = 3833747694098658097L;

	public DeployException(){
		super();
	}

	public DeployException(String message){
		super(message);
	}

	public DeployException(String message, Throwable cause){
		super(message, cause);
	}

	public DeployException(Throwable cause){
		super(cause);
	}

}
