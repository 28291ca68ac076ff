/*
 * Checked exception that HttpCallClient raises and catches itself when a call returns an empty
 * reply; every constructor passes its arguments straight to Exception.
 */
package org.beltavex.services.protocol.client.http;

public class HttpCallClientException extends Exception{
	public HttpCallClientException() {
		super();
	}

	/**
	 * @param message
	 */
	public HttpCallClientException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public HttpCallClientException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public HttpCallClientException(String message, Throwable cause) {
		super(message, cause);
	}

	

}
