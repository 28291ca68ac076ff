/*
 * Plain mutable record for one superior entry, keyed by the transaction id passed to the
 * constructor. It holds start and stop times as strings, a status, a result, a decider address, a
 * begin and an end long for each of the prepare, confirm and cancel phases, and a flag read
 * through isINDB. Accessors only store and return values and validate nothing.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.workflow.transaction;

public class SuperiorRecord 
{

	public SuperiorRecord(String Txid) {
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

	public String getDeciderAddr() {
		return deciderAddr;
	}

	public void setDeciderAddr(String deciderAddr) {
		this.deciderAddr = deciderAddr;
	}

	/**
	 * The prepare-phase end accessors are spelled getPrepare_time_e and setPrepare_time_e, unlike
	 * the other phase accessors, and callers must use that exact spelling.
	 */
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

	/**
	 * starttime and stoptime are plain strings, unlike the long phase fields, so no arithmetic or
	 * parsing is applied to them here.
	 */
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

	/**
	 * Package-private fields, writable from this package without going through the setters.
	 */
	String txid;
	String starttime;
	String stoptime;
	String status;
	String result;
	long preparetime_b;
	long prepare_time_e;
	long confirmtime_b;
	long confirmtime_e;
	long canceltime_b;
	long canceltime_e;
	String deciderAddr;
	boolean IsINDB;
}
