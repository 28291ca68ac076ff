/*
 * Holds one inferior's row for the inferior table: a txid, an inferior id, a status string and six
 * long time values. TransactionDB.inferiorRecord2DB copies every getter into its insert and then
 * sets the IsInDB flag, so later calls skip the record.
 */
package org.beltavex.services.workflow.transaction;

public class InferiorRecord {

	String txid = null;
	String inferiorId = null;
	String status = null;
	/**
	 * The six time fields start at 0 and are written unchanged to columns of the same name, so a
	 * phase never set reaches the table as 0.
	 */
	long preparetime_b = 0;
	long preparetime_e = 0;
	long confirmtime_b = 0;
	long confirmtime_e = 0;
	long canceltime_b = 0;
	long canceltime_e = 0;
	
	/**
	 * TransactionDB sets this after a successful insert; while it is true, inferiorRecord2DB does
	 * not write the record.
	 */
	boolean IsInDB = false;
	
	/**
	 * Only txid is set here; inferiorId and status stay null until their setters run.
	 */
	public InferiorRecord(String Txid)
	{
		txid = Txid;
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
}
