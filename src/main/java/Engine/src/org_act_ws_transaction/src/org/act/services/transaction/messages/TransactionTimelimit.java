/*
 * A Qualifier holding a transaction lifetime in seconds, which is fixed at construction and read
 * back through getTimelimit.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * The TRANSACTION Timelimit qualifier sets the lifetime of a transaction, in seconds.
 */
public class TransactionTimelimit extends Qualifier {
	
	/**
	 * Package-private with no setter, so only code in this package can change it after
	 * construction.
	 */
	int seconds_;
	public TransactionTimelimit(int seconds) {
		super(null);
		seconds_ = seconds;
		
	}

	public int getTimelimit() {
		return seconds_;
	}
	

	
	
	public static void main(String[] args) {
		// 2 * 60 * 60 gives 7200 seconds, which is two hours.
		TransactionTimelimit   xtc1 = new TransactionTimelimit(2 * 60 * 60);
		System.err.println("tc1 = " + xtc1.toXml().toString());

		try {
			TransactionTimelimit   xtc3 = new TransactionTimelimit(5);
			
			xtc3.getMethod().readXmlElement(xtc1.toXml());
			
			System.err.println("tc2 = " + xtc3.toXml().toString());
		}
		catch (Exception e) {
			System.err.println("Error = " + e.toString());
		}
	}

}
