/*
 * Plain mutable record for one inferior entry of a transaction. It holds the transaction id passed
 * to the constructor, an inferior id, a status string, a begin and an end long for each of the
 * prepare, confirm and cancel phases, and a boolean flag read through isInDB. No method checks or
 * derives anything; each getter returns the field as last set, so unset longs read 0, unset
 * strings null and the flag false.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.workflow.transaction;

public class InferiorRecord 
{

	/**
	 * Only txid is set here; every other field keeps its Java default until a setter runs, and
	 * setTxid can still replace the id.
	 */
	public InferiorRecord(String Txid) {
		txid=Txid;
	}

	public long getCanceltime_b() {
		return canceltime_b;
	}

	public void setCanceltime_b(long canceltime_b) {
		this.canceltime_b = canceltime_b;
	}

	public long getCanceltime_e() {
		return canceltime_e;
	}

	public void setCanceltime_e(long canceltime_e) {
		this.canceltime_e = canceltime_e;
	}

	public long getConfirmtime_b() {
		return confirmtime_b;
	}

	public void setConfirmtime_b(long confirmtime_b) {
		this.confirmtime_b = confirmtime_b;
	}

	public long getConfirmtime_e() {
		return confirmtime_e;
	}

	public void setConfirmtime_e(long confirmtime_e) {
		this.confirmtime_e = confirmtime_e;
	}

	public String getInferiorId() {
		return inferiorId;
	}

	public void setInferiorId(String inferiorId) {
		this.inferiorId = inferiorId;
	}

	public long getPreparetime_b() {
		return preparetime_b;
	}

	public void setPreparetime_b(long preparetime_b) {
		this.preparetime_b = preparetime_b;
	}

	public long getPreparetime_e() {
		return preparetime_e;
	}

	public void setPreparetime_e(long preparetime_e) {
		this.preparetime_e = preparetime_e;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTxid() {
		return txid;
	}

	public void setTxid(String txid) {
		this.txid = txid;
	}
	
	public boolean isInDB() {
		return IsInDB;
	}

	public void setInDB(boolean isInDB) {
		IsInDB = isInDB;
	}

	/**
	 * Fields are package-private, so other classes in this package can read or write them without
	 * the accessors.
	 */
	String txid;
	String inferiorId;
	String status;
	long preparetime_b;
	long preparetime_e;
	long confirmtime_b;
	long confirmtime_e;
	long canceltime_b;
	long canceltime_e;
	boolean IsInDB;
}
