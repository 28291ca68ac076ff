package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.information;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import Engine.src.org_act_ws_transaction.src.org.act.services.transaction.manager.TxStatus;

/**
 * Process-wide registry in static Hashtables. TX_STATUS maps a transaction id to a TxStatus
 * string, and transactions maps an id to its service table. Hashtable rejects null keys and
 * values, so a null id throws NullPointerException.
 */
public class RunningData {

	private static Hashtable TX_STATUS = new Hashtable();
	private static Hashtable transactions = new Hashtable();

	public static void setTxStatus(String txId, String status) {
		TX_STATUS.put(txId, status);
	}

	public static void removeTX_STATUS(String txId) {
		TX_STATUS.remove(txId);
	}

	/**
	 * @param txId
	 *            transaction id
	 * @return status if found, TxStatus.TX_UNKNOWN if transaction id is not found
	 */
	public static String getTxStatus(String txId) {
		if (TX_STATUS.containsKey(txId)) {
			return (String) TX_STATUS.get(txId);
		} else {
			return TxStatus.TX_UNKNOWN;
		}
	}

	/**
	 * Get Transaction number in status buffer
	 * 
	 * @return number of transactions
	 */
	public static int getRunningTxNumber() {
		return TX_STATUS.size();
	}

	/**
	 * Get TransactionIds list in the Transaction Manager
	 * 
	 * @return a Vector Object. VectorSize == 0 -> There is no transaction in
	 *         the server according to this Transaction Manager
	 */
	public static Vector getTxIdList() {

		Vector TxIds = new Vector();
		for (Enumeration ts = TX_STATUS.keys(); ts.hasMoreElements();) {
			TxIds.add(ts.nextElement());
		}
		return TxIds;
	}

	public static boolean isRunningTx(String transactionId) {
		return TX_STATUS.containsKey(transactionId);
	}

	/**
	 * Returns the live table, not a copy.
	 */
	public static Hashtable getTX_STATUS() {
		return TX_STATUS;
	}

	/**
	 * Replaces the tables rather than clearing them, so tables obtained earlier keep their old
	 * contents and miss later updates.
	 */
	public static void clearData() {
		TX_STATUS = new Hashtable();
		transactions = new Hashtable();
	}

	public static Hashtable getTransactions() {
		return transactions;
	}

	/**
	 * Empties the service table before dropping it, so any holder of that table sees it empty.
	 */
	public static void removeServiceObj(String id) {
		Hashtable serviceTab = (Hashtable) transactions.get(id);
		Object service;
		if (serviceTab != null) {
			for (Enumeration it = serviceTab.elements(); it.hasMoreElements();) {
				service = (Object) it.nextElement();
				service = null;
			}
			serviceTab.clear();
		}
		transactions.remove(id);
	}

	public static void putServiceTab(String id, Hashtable service) {
		transactions.put(id, service);
	}

	/**
	 * return serviceTab structure: Relation(Service Object)
	 * 
	 * @param id
	 *            - transaction ID
	 * @return service tab
	 */
	public static Object getServiceTab(String id) {
		return transactions.get(id);
	}

	/**
	 * Null when the id is null, has no status entry or has no service table. Otherwise the
	 * services come back in Hashtable order, which is unspecified.
	 */
	public static Vector getInferiorList(String txID) {
		if (txID == null || !isRunningTx(txID)) {
			return null;
		}

		Hashtable sevices = (Hashtable) getTransactions().get(txID);
		if (sevices == null) {
			return null;
		}

		Vector infs = new Vector();
		for (Enumeration ss = sevices.elements(); ss.hasMoreElements();) {
			infs.add(ss.nextElement());
		}
		return infs;
	}
}
