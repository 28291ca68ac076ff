/*
 * Extends Message with a transaction identifier and a report-hazard flag, set through two
 * constructors: one takes only the identifier and one also takes the flag. Both constructors, both
 * getters and main throw java.lang.Error, so neither value is ever stored or returned.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

public class CancelTransaction extends Message {
	
	private String transactid_;
	private boolean reporthazard_;	
	//false is default
	
	public CancelTransaction(String trid) {
		super(null, 0);
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.messages\n\tThe import org.beltavex cannot be resolved\n\tXElement cannot be resolved to a type\n\tXHashtable cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tThe method toXml() is undefined for the type CancelTransaction\n");
	}
	/**
	 * Throws before storing either argument, so passing true or false for reporthazard ends the
	 * same way.
	 */
	public CancelTransaction(String trid, boolean reporthazard) {
		super(null, 0);
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.messages\n\tThe import org.beltavex cannot be resolved\n\tXElement cannot be resolved to a type\n\tXHashtable cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tThe method toXml() is undefined for the type CancelTransaction\n");
	}
	public String getTransactionIdentifier() {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Throws without reading reporthazard_, so callers cannot get the default false from it
	 * either.
	 */
	public boolean getReportHazard() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	
	/**
	 * Static entry point that throws at once. Error is not an Exception, so a launcher that
	 * catches Exception still sees it propagate.
	 */
	public static void main( String[] args ) {
		throw new Error("Unresolved compilation problem: \n\tThe method toXml() is undefined for the type CancelTransaction\n");
    }


}
