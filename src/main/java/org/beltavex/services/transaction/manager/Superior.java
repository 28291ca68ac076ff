/*
 * Abstract base for the superior side of a transaction, turning each incoming protocol message
 * into a reply message stamped with the field txId. Enrolment registers an InferiorResource with
 * the TxControl and logs it through DBLog, and resignation removes it and logs the status. Status
 * queries read from the control, and prepare and cancel requests are delegated to it and its
 * Hashtable of inferior id to status is copied into an InferiorStatuses reply. Messages that a
 * superior is not meant to receive become a general Fault, while a Hazard gets a Contradiction.
 * txId stays null until setTransactionId is called, so replies built before then carry a null
 * transaction id.
 */
package org.beltavex.services.transaction.manager;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.beltavex.services.transaction.exception.TxException;
import org.beltavex.services.transaction.information.DBLog;
import org.beltavex.services.transaction.messages.ApplicationMessage;
import org.beltavex.services.transaction.messages.CancelInferiors;
import org.beltavex.services.transaction.messages.Cancelled;
import org.beltavex.services.transaction.messages.Confirmed;
import org.beltavex.services.transaction.messages.ContextReply;
import org.beltavex.services.transaction.messages.Contradiction;
import org.beltavex.services.transaction.messages.Enrol;
import org.beltavex.services.transaction.messages.Enrolled;
import org.beltavex.services.transaction.messages.Fault;
import org.beltavex.services.transaction.messages.Hazard;
import org.beltavex.services.transaction.messages.InferiorStatuses;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.PrepareInferiors;
import org.beltavex.services.transaction.messages.Redirect;
import org.beltavex.services.transaction.messages.RequestInferiorStatuses;
import org.beltavex.services.transaction.messages.RequestStatus;
import org.beltavex.services.transaction.messages.Resign;
import org.beltavex.services.transaction.messages.Resigned;
import org.beltavex.services.transaction.messages.Status;
import org.beltavex.services.transaction.util.TxUri;
import org.apache.log4j.Category;

public abstract class Superior extends Actor implements Resource {
	/**
	 * Created per instance in the constructor with the same logger; it holds the inferior registry
	 * and transaction status that the handlers below read and change.
	 */
	protected TxControl control = null;
	/**
	 * Copied into every reply and fault built here, including reportUnknownTransaction.
	 */
	public String txId;

	protected Superior(Category logger) {
		super(logger);
		txId = null;
		control = TxControl.newInstance(logger);
	}

	/**
	 * Registration and the DBLog entry happen before responseRequested is checked, so an enrol
	 * that asks for no response still leaves the inferior registered and logged, yet the caller
	 * gets a Fault instead of Enrolled.
	 */
	public Message onEnrol(Enrol enrol) {
		String infId = enrol.getInferiorIdentifier();
		boolean responseRequested = enrol.getResponseRequested();
		// The new resource records this superior as the actor it was enrolled with.
		Actor from = this;
		InferiorResource ir = new InferiorResource(enrol, from);
		control.registerInferior(infId, ir);
		DBLog.logInferior(ir);
		logger().debug("参与者[" + infId + "]登记完成");
		if (responseRequested) {
			Enrolled enrolled = new Enrolled();
			enrolled.setInferiorIdentifier(infId);
			enrolled.setTransactionId(txId);
			return enrolled;
		} else {
			return reportFault("responseRequested parameter value of enrol message must be true");
		}
	}

	public Message onResign(Resign resign) {
		String infId = resign.getInferiorIdentifier();
		// The inferior is deregistered first and the TX_REDIGNED status logged afterwards; the
		// Resigned reply is built only after both calls return.
		control.deRegisterInferior(infId);
		DBLog.logInferiorStatus(infId, TxStatus.TX_REDIGNED);
		logger().debug("参与者[" + infId + "]解除登记完成");
		Resigned resigned = new Resigned();
		resigned.setInferiorIdentifier(infId);
		resigned.setTransactionId(txId);
		return resigned;
	}

	protected Message onRequestStatus(RequestStatus msg) {
		String status = TxStatus.TX_UNKNOWN;
		// The TX_UNKNOWN default is overwritten, so the reply carries whatever status the control
		// reports.
		status = control.getTxStatus();
		Status statusMsg = new Status(status);
		statusMsg.setTransactionId(txId);
		return statusMsg;
	}

	/**
	 * Each requested inferior id is looked up in the control and added in request order; a null
	 * list yields a reply with no items, and any exception becomes a general Fault carrying its
	 * message.
	 */
	protected Message onRequestInferiorStatuses(
			RequestInferiorStatuses msg) {
		try {
			Vector inferiors = msg.getInferiorsList();
			String superiorId = msg.getTargetIdentifier();
			logger().debug("开始查询Superior[" + superiorId + "]的参与者的状态");
			InferiorStatuses inferiorSatuses = new InferiorStatuses(
					superiorId);
			if (inferiors != null) {
				for (int i = 0; i < inferiors.size(); i++) {
					String infId = (String) inferiors.get(i);
					String status = control.getInferiorStatus(infId);
					inferiorSatuses.addStatusItem(infId, status);
				}
			}
			logger().debug("结束查询Superior[" + superiorId + "]的参与者的状态");
			inferiorSatuses.setTransactionId(txId);
			return inferiorSatuses;
		} catch (Exception e) {
			return reportFault("error in request inferior statuses :"
					+ e.getMessage());
		}
	}

	protected Message onPrepareInferiors(PrepareInferiors msg) {
		try {
			// Unlike onRequestInferiorStatuses, which echoes the message's target identifier, this
			// reply's superior id is built from this service's URL and txId.
			String superiorId = TxUri.buildUri(getWebServiceUrl(), txId);
			logger().debug("开始prepare superior[" + superiorId + "]的指定Inferior");
			Vector inferiors = msg.getInferiorIdentifiers();
			// The control returns a Hashtable of inferior id to status; its iteration order is
			// unspecified, so reply items need not follow the order of the request. Only
			// TxException is turned into a Fault, and other exceptions propagate to the caller.
			Hashtable result = control.prepareInferiors(txId, inferiors);
			InferiorStatuses replyMsg = new InferiorStatuses(superiorId);
			Iterator it = result.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry en = (Map.Entry) it.next();
				String infId = (String) en.getKey();
				String status = (String) en.getValue();
				replyMsg.addStatusItem(infId, status);
			}
			logger().debug("结束prepare superior[" + superiorId + "]的指定Inferior,返回InferiorStatuses");
			replyMsg.setTransactionId(txId);
			return replyMsg;
		} catch (TxException e) {
			return reportFault("prepare inferiors error:" + e.getMessage());
		}
	}

	protected Message onCancelInferiors(CancelInferiors msg) {
		try {
			String superiorId = TxUri.buildUri(getWebServiceUrl(), txId);
			Vector inferiors = msg.getInferiorIdentifiers();
			logger().debug("开始cancel superior[" + superiorId + "]的指定Inferior");
			// Same flow as onPrepareInferiors, but it asks the control to cancel the listed
			// inferiors.
			Hashtable result = control.cancelInferiors(txId, inferiors);
			InferiorStatuses replyMsg = new InferiorStatuses(superiorId);
			Iterator it = result.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry en = (Map.Entry) it.next();
				String infId = (String) en.getKey();
				String status = (String) en.getValue();
				replyMsg.addStatusItem(infId, status);
			}
			logger().debug("结束cancel superior[" + superiorId + "]的指定Inferior,返回InferiorStatuses");
			replyMsg.setTransactionId(txId);
			return replyMsg;
		} catch (TxException e) {
			return reportFault("cancel inferiors error:" + e.getMessage());
		}
	}

	/**
	 * Builds a FAULT_General with the given text, used both for failed requests and for messages a
	 * superior does not handle.
	 */
	protected Message reportFault(String text) {
		Fault fault = new Fault();
		fault.setFaultType(Fault.FAULT_General);
		fault.setFaultText(text);
		fault.setTransactionId(txId);
		return fault;
	}

	/**
	 * The txid argument only names the missing transaction in the text, while the fault's
	 * transaction id is still this superior's field.
	 */
	protected Message reportUnknownTransaction(String txid) {
		Fault fault = new Fault();
		fault.setFaultType(Fault.FAULT_UnkownTransaction);
		fault.setFaultText("Transaction [" + txid + "] does not exist");
		fault.setTransactionId(txId);
		return fault;
	}

	/**
	 * This and the following handlers answer messages addressed to inferiors or clients with a
	 * general Fault rather than throwing.
	 */
	protected Message onRedirect(Redirect msg) {
		return reportFault("superior should not receive Redirect message");
	}

	protected Message onContextReply(ContextReply msg) {
		return reportFault("superior should not receive ContextReply message");
	}

	protected Message onConfirmed(Confirmed msg) {
		return reportFault("superior should not receive Confirmed message");
	}

	protected Message onCancelled(Cancelled msg) {
		return reportFault("superior should not receive Cancelled message");
	}

	protected Message onStatus(Status msg) {
		return reportFault("superior should not receive Status message");
	}

	protected Message onApplicationMessage(ApplicationMessage appMsg) {
		return reportFault("superior should not receive ApplicationMessage message");
	}

	protected Message onFault(Fault msg) {
		return reportFault("superior should not receive Fault message");
	}
	
	/**
	 * Each Hazard is answered with a Contradiction for the same inferior, without touching the
	 * control's state or the log.
	 */
	protected Message onHazard(Hazard msg) {
		String infId = msg.getInferiorIdentifier();
		Contradiction contradiction = new Contradiction();
		contradiction.setInferiorIdentifier(infId);
		contradiction.setTransactionId(txId);
		return contradiction;
	}

	public TxControl getTxControl() {
		return control;
	}

	public String getTransactionId() {
		return txId;
	}

	public void setTransactionId(String txId_) {
		txId = txId_;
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
	public void confirm_one_phase(String transactionid)throws TxException {
		
	}

	@Override
	public void cancel(String transactionid) throws TxException {
		
	}
}
