package org.beltavex.services.workflow.activity.extension;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.transaction.client.UserTransaction;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

/**
 * &lt;businessTransaction transactionName=".." action="begin|confirm|cancel"
 * coordinator="http://.." outputVariable=".."/&gt;: begins an atomic business transaction with
 * the Decider at this home's DeciderAddress (coordinator only becomes the UserTransaction's
 * manager URL) and registers it under its name with the instance's TransactionAgent, so that
 * invoke transactionName=".." carries its context; confirm or cancel ends it. The first part
 * of outputVariable gets the txid on begin, then "confirmed" or "cancelled".
 */
public class BusinessTransactionImpl extends ActivityImpl {
	String transactionName;
	String action;
	String coordinator;
	String outputVariableName;
	String txid;

	public void process() {
		super.process();
		transactionName = this.activity.selector(".\\", "transactionName");
		action = this.activity.selector(".\\", "action");
		coordinator = this.activity.selector(".\\", "coordinator");
		outputVariableName = this.activity.selector(".\\", "outputVariable");
		String result;
		try {
			if ("begin".equals(action)) {
				result = begin();
			} else if ("confirm".equals(action) || "commit".equals(action)) {
				result = end(true);
			} else {
				result = end(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "fault: " + e.getMessage();
		}
		war.setTransactionId(txid);
		if (outputVariableName != null) {
			Metaset output = this.rc.getVariables().getVar(outputVariableName);
			if (output != null && output.getChilds().size() > 0) {
				this.rc.getVariables().setVarPartValue(outputVariableName, 0, result);
			}
		}
	}

	private String begin() throws Exception {
		UserTransaction ut = UserTransaction.newInstance();
		ut.setManagerUrl(coordinator);
		ut.beginAtom();
		txid = ut.getTransactionId();
		rc.getAgent().registerUserTransaction(txid, ut);
		rc.getAgent().RegistTxNameId(transactionName, txid);
		return txid;
	}

	private String end(boolean confirm) throws Exception {
		txid = (String) rc.getAgent().getTxNameId(transactionName);
		UserTransaction ut = (UserTransaction) rc.getAgent().getUserTransaction(txid);
		boolean confirmed = confirm ? ut.confirmAtomTransaction() : !ut.cancelTransaction();
		rc.getAgent().unRegisterUserTransaction(txid);
		rc.getAgent().unRegistTxNameId(transactionName);
		return confirmed ? "confirmed" : "cancelled";
	}

	public BusinessTransactionImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
