/*
 * Checked exception for the HTTP call client, with the four standard message and cause
 * constructors.
 */
package Engine.src.org_act_ws_transport.src.org.act.services.protocol.client.http;

public class HttpCallClientException extends Exception{
	public HttpCallClientException() {
		super();
	}
	public HttpCallClientException(String message) {
		super(message);
	}
	public HttpCallClientException(Throwable cause) {
		super(cause);
	}
	public HttpCallClientException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
