/*
 * Checked exception that holds a cause, comment, origin, previous module and exception name in its
 * own fields, each readable and replaceable through a getter and setter.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.exception;

public class TxException extends Exception{

	String comments;
	String from;
	String preModule;
	String exceptionName;
	
	public TxException ( Throwable cause, String comments, String from, String preModule, String exceptionname ) {
		
		// The cause is kept in this class's field rather than passed to super.
		super();
		this.cause = cause;
		this.comments = comments;
		this.from = from;
		this.preModule= preModule;
		this.exceptionName = exceptionname;
	}
	

	public String getComments() {
		return comments;
	}
	
	public void setComments(String comments) {
		this.comments = comments;
	}
	
	public String getFrom() {
		return from;
	}
	
	public void setFrom(String from) {
		this.from = from;
	}
	
	public String getPreModule() {
		return preModule;
	}
	
	public void setPreModule(String preModule) {
		this.preModule = preModule;
	}
	
	public String getExceptionName() {
		return exceptionName;
	}
	
	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}

	
	/**
	 * Overrides Throwable.getCause so stack traces and callers see the cause stored here,
	 * including one replaced later through setCause.
	 */
	public Throwable getCause() {
		return cause;
	}


	public void setCause(Throwable cause) {
		this.cause = cause;
	}

	Throwable cause;
	

}
