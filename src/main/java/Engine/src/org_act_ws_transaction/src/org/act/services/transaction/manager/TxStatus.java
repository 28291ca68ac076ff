/*
 * Defines the string labels for transaction states; RunningData stores them per transaction id and
 * returns TX_UNKNOWN for an id it does not hold.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.manager;

public class TxStatus {

	public static final String TX_BEGINNING = "Beginning";
	public static final String TX_BEGUN = "Begun";
	public static final String TX_PREPARING = "Preparing";
	public static final String TX_PREPARED = "Prepared";
	public static final String TX_ABORTED = "Aborted";
	public static final String TX_REDIGNED = "Resigned";
	public static final String TX_CONFIRMING = "Confirming";
	public static final String TX_CONFIRMED = "Confirmed"; 
	
	public static final String TX_CANCELLING = "Cancelling"; 
	public static final String TX_CANCELLED = "Cancelled";
	public static final String TX_FAULT = "Fault";
	public static final String TX_UNKNOWN = "Unknown";

}
