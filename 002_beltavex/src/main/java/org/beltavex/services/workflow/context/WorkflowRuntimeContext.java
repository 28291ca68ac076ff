package org.beltavex.services.workflow.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.workflow.data.CorrelationSet;
import org.beltavex.services.workflow.data.Variable;
import org.beltavex.services.workflow.record.WorkflowInstanceRecord;
import org.beltavex.services.workflow.transaction.TransactionAgent;

/**
 * The state of one running instance: its own copies of the process variables and correlation
 * sets, its record and activity records, the requests that reply answers, its transactions and
 * the stack of pending activities. The debugger also waits on it.
 */
public class WorkflowRuntimeContext {
	private WorkflowContext wc;
	private Variable variables;
	private CorrelationSet correlationSets;
	private WorkflowInstanceRecord wir = new WorkflowInstanceRecord();
	private List activityRecords = Collections.synchronizedList(new ArrayList());
	private HashMap requestContexts = new HashMap();
	private TransactionAgent agent = new TransactionAgent();
	private Stack stack = new Stack();

	public WorkflowRuntimeContext(WorkflowContext wc) throws CloneNotSupportedException {
		this.wc = wc;
		Metaset vars = wc.getVariables() == null ? new Metaset("variables")
				: (Metaset) wc.getVariables().clone();
		Metaset sets = wc.getCorrelationSets() == null ? new Metaset("correlationSets")
				: (Metaset) wc.getCorrelationSets().clone();
		variables = new Variable(vars);
		correlationSets = new CorrelationSet(sets, variables);
		wir.setType(wc.getName());
		wir.setStatus("created");
	}

	public void setInstanceID(String instanceID) {
		wir.setInstanceID(instanceID);
	}

	public WorkflowInstanceRecord getWir() {
		return wir;
	}

	/**
	 * Thread-safe: the management thread reads it while the instance adds to it.
	 */
	public List getActivityRecords() {
		return activityRecords;
	}

	public Variable getVariables() {
		return variables;
	}

	public CorrelationSet getCorrelationSets() {
		return correlationSets;
	}

	public WorkflowContext getWc() {
		return wc;
	}

	public TransactionAgent getAgent() {
		return agent;
	}

	public Context getTxContext(String transactionName) {
		return agent.getTxContxt(transactionName);
	}

	/**
	 * Keeps a received request, by operation, until reply answers it.
	 */
	public synchronized void putRequestContext(String operation, IMessageContext mc) {
		requestContexts.put(operation, mc);
	}

	public synchronized IMessageContext getRequestContext(String operation) {
		return (IMessageContext) requestContexts.remove(operation);
	}

	public Stack getStack() {
		return stack;
	}

	public void setStack(Stack stack) {
		this.stack = stack;
	}
}
