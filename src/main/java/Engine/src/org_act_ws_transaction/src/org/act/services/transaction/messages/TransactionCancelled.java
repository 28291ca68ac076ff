package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * TRANSACTION CANCELLED is sent by a coordinator to an inferior to report that the transaction,
 * identified by its transaction identifier, has been cancelled.
 */
public class TransactionCancelled extends Message {
	
	private String transactid_;
	
	public TransactionCancelled(String trid) {
		super(null, 0);
		// A null or empty id leaves the transaction identifier null. The demo relies on this,
		// building an empty instance with "" to read into.
		if (trid == null || trid.length() == 0)
			return;
		transactid_ = trid;
		
	}

	public String getTransactionIdentifier() {
		return transactid_;
	}
	

	
	
	public static void main(String[] args) {
		TransactionCancelled   xtc1 = new TransactionCancelled(Engine.ACTNameSpace + Engine.getNewID());
		System.err.println("tc1 = " + xtc1.toXml().toString());

		try {
			TransactionCancelled   xtc3 = new TransactionCancelled("");
			
			xtc3.getMethod().readXmlElement(xtc1.toXml());
			
			System.err.println("tc2 = " + xtc3.toXml().toString());
		}
		catch (Exception e) {
			System.err.println("Error = " + e.toString());
		}
	}

}
