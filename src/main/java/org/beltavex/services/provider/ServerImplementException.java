package org.beltavex.services.provider;

/**
 * <code>ServerImplementException</code> is thrown if Web Services Implementation has error
 *
 */
public class ServerImplementException extends Exception {
	/**
	 * Each constructor passes its arguments straight to the matching Exception constructor.
	 */
	public ServerImplementException() {
		super();
	}
	public ServerImplementException(String message) {
		super(message);
	}
	public ServerImplementException(Throwable cause) {
		super(cause);
	}
	public ServerImplementException(String message, Throwable cause) {
		super(message, cause);
	}
}
