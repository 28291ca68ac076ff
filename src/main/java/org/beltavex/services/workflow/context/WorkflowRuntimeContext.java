package org.beltavex.services.workflow.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
	//the scope elements entered and not yet left, innermost last
	private Stack scopes = new Stack();
	//the compensation handlers of completed scopes, by scope name, in order of completion
	private LinkedHashMap compensations = new LinkedHashMap();
	//the fault thrown and not yet caught, and its data
	private String faultName;
	private Metaset faultVariable;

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

	public void enterScope(Metaset scope) {
		scopes.push(scope);
	}

	/**
	 * Leaves the innermost scope; when it completed normally its compensation handler is kept
	 * under its name for compensate.
	 */
	public Metaset exitScope(boolean completed) {
		Metaset scope = (Metaset) scopes.pop();
		Metaset handler = scope.filter(".\\compensationHandler");
		if (completed && handler != null) {
			compensations.remove(scope.selector(".\\", "name"));
			compensations.put(scope.selector(".\\", "name"), handler.car().car());
		}
		return scope;
	}

	/**
	 * Takes the compensation handlers to run: the named scope's, or with null all of them,
	 * the latest completed last. Each runs once.
	 */
	public List takeCompensationHandlers(String scope) {
		List result = new ArrayList();
		if (scope == null) {
			result.addAll(compensations.values());
			compensations.clear();
		} else if (compensations.containsKey(scope)) {
			result.add(compensations.remove(scope));
		}
		return result;
	}

	public void setFault(String faultName, Metaset faultVariable) {
		this.faultName = faultName;
		this.faultVariable = faultVariable;
	}

	public String getFaultName() {
		return faultName;
	}

	public Metaset getFaultVariable() {
		return faultVariable;
	}
}
