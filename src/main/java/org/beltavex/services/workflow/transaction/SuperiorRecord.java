/*
 * Holds one transaction's row for the superior table: txid, start and stop strings, six long time
 * values, a result, a status and a decider address. TransactionDB.superiorRecord2DB copies each
 * field into its insert and then sets the IsINDB flag, so later calls skip the record.
 */
package org.beltavex.services.workflow.transaction;

public class SuperiorRecord {

	String txid = null;
	String starttime = null;
	String stoptime = null;
	long preparetime_b = 0;
	/**
	 * Spelled prepare_time_e, unlike preparetime_b; the getter, the setter and the insert's column
	 * list all use this spelling, so a rename must change all of them together.
	 */
	long prepare_time_e = 0;
	long confirmtime_b = 0;
	long confirmtime_e = 0;
	long canceltime_b = 0;
	/**
	 * Declared between the two cancel times, the same place it has in the insert's column list,
	 * where result is parameter 9.
	 */
	String result = null;
	long canceltime_e = 0;
	String status = null;
	String deciderAddr = null;
	
	/**
	 * TransactionDB sets this after a successful insert; while it is true, superiorRecord2DB
	 * returns without writing.
	 */
	boolean IsINDB =false;
	
	/**
	 * starttime and stoptime stay null here, while the long times start at 0.
	 */
	public SuperiorRecord(String Txid)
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
	public String getDeciderAddr() {
		return deciderAddr;
	}
	public void setDeciderAddr(String deciderAddr) {
		this.deciderAddr = deciderAddr;
	}
	public long getPrepare_time_e() {
		return prepare_time_e;
	}
	public void setPrepare_time_e(long prepare_time_e) {
		this.prepare_time_e = prepare_time_e;
	}
	public long getPreparetime_b() {
		return preparetime_b;
	}
	public void setPreparetime_b(long preparetime_b) {
		this.preparetime_b = preparetime_b;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStoptime() {
		return stoptime;
	}
	public void setStoptime(String stoptime) {
		this.stoptime = stoptime;
	}
	public String getTxid() {
		return txid;
	}
	public void setTxid(String txid) {
		this.txid = txid;
	}
	public boolean isINDB() {
		return IsINDB;
	}
	public void setINDB(boolean isINDB) {
		IsINDB = isINDB;
	}
}
