/*
 * String values for transaction and inferior states, which Superior and SuperiorContext store and
 * return as plain strings.
 */
package org.beltavex.services.transaction.manager;

public class TxStatus {
	public static final String TX_BEGINNING = "Beginning";
	public static final String TX_BEGUN = "Begun";
	public static final String TX_PREPARING = "Preparing";
	public static final String TX_PREPARED = "Prepared";
	public static final String TX_ABORTED = "Aborted";
	/**
	 * Holds "Resigned"; onResign logs it for an inferior that leaves the transaction.
	 */
	public static final String TX_REDIGNED = "Resigned";
	public static final String TX_CONFIRMING = "Confirming";
	public static final String TX_CONFIRMED = "Confirmed";
	public static final String TX_CANCELLING = "Cancelling";
	public static final String TX_CANCELLED = "Cancelled";
	public static final String TX_FAULT = "Fault";
	public static final String TX_UNKNOWN = "Unknown";
}
