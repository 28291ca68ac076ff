/*
 * Implements a Superior that keeps start and stop timestamps and an optional list of database
 * addresses, and checks each incoming message by parsing it as a Message. Its enrolment, prepare,
 * confirm and cancel callbacks do nothing, and prepare always returns 0.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.manager;

import java.util.List;

public class Decider extends Superior {

	private long startTime;
	private long stopTime;
	private List dbAddrList = null;

	public Decider() {
		super();
	}

	public List getDBAddrList() {
		return dbAddrList;
	}

	public void setDBAddrList(List dbAddrList_) {
		this.dbAddrList = dbAddrList_;
	}

	/**
	 * @param xml
	 *            represent incoming request
	 * @return generate the Reponse
	 */
	@Override
	public String onMessage(final String xml) {
		// The base handling runs before the parse check, so an unparsable message is still
		// processed there; only the returned reply changes to a fault report.
		final String res = super.onMessage(xml);
		try {
			MessageUtil.parse(Message.class, xml);
		} catch (Exception eCore) {
			logger().info(eCore.getMessage());
			return reportFault(eCore.getMessage());
		}

		return res;
	}
	
	public long getstartTime() {
		return this.startTime;
	}
	
	public long getstopTime() {
		return this.stopTime;
	}
	
	public void setstartTime(long startTime_) {
		this.startTime = startTime_;
	}

	public void setstopTime(long stopTime_) {
		this.stopTime = stopTime_;
	}

	@Override
	public void enrolled(String transactionid) {
	}

	@Override
	public int prepare(String transactionid) throws TxException {
		return 0;
	}
	
	@Override
	public void confirm(String transactionid) throws TxException {
	}
	
	@Override
	public void confirm_one_phase(String parm1) throws TxException {
	}
	
	@Override
	public void cancel(String transactionid) {
	}
	
	/**
	 * Elapsed time between the stored stamps minus a fixed 2000, in whatever unit the setters were
	 * given; getPrepareTime subtracts 3000 instead.
	 */
	public long getConfirmTime() {
		return (this.stopTime - this.startTime-2000);
	}

	public long getPrepareTime() {
		return (this.stopTime - this.startTime-3000);
	}
}
