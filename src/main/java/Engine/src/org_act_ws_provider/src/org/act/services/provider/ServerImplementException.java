/*
 * Checked exception whose four constructors pass an optional message and cause straight to
 * Exception, adding no state of its own.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.provider;

public class ServerImplementException extends Exception {
	
	public ServerImplementException(){
		super();
	}
		
	public ServerImplementException(String message){
		super(message);
	}
	
	public ServerImplementException(Throwable cause){
		super(cause);

	}
	
	public ServerImplementException (String message, Throwable cause){
		super(message,cause);
	}

}
