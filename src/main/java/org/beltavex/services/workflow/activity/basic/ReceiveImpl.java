package org.beltavex.services.workflow.activity.basic;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

public class ReceiveImpl extends ActivityImpl {
	/**
	 * Shared pool of incoming messages, also the monitor that receivers wait on.
	 */
	private IObjectPool msgIn;
	private IRuntime runtime;

	/**
	 * Waits for a message to this process whose Body names the operation and whose correlation
	 * sets match, copies its parts into the variable by position, initiates the sets marked
	 * initiate="yes" and keeps the request for reply.
	 */
	public void process() {
		super.process();
		this.startProcess();
		String partnerLink = activity.selector(".\\", "partnerLink");
		String portType = activity.selector(".\\", "portType");
		String operation = activity.selector(".\\", "operation");
		String variable = activity.selector(".\\", "variable");
		String createInstance = activity.selector(".\\", "createInstance");
		System.out.println("partnerLink: " + partnerLink + "  portType: " + portType
				+ "  operation: " + operation + "  variable: " + variable
				+ "  createInstance: " + createInstance);
		Metaset mCorrelations = activity.filter(".\\correlations\\*");
		IMessageContext mc = receive(msgIn, rc, operation, mCorrelations);
		Metaset result = mc.getRequestServices().filter(".\\Body\\*").car();
		copyIn(rc, result, variable, mCorrelations);
		rc.putRequestContext(operation, mc);
		this.endProcess();
	}

	/**
	 * Takes from the pool the first message to this instance's process whose first Body child
	 * is named operation and whose CorrelationSets header equals the sets that the correlations
	 * need (those not initiated here), waiting while there is none.
	 */
	public static IMessageContext receive(IObjectPool msgIn, WorkflowRuntimeContext rc,
			String operation, Metaset mCorrelations) {
		while (true) {
			synchronized (msgIn) {
				IMessageContext mc = take(msgIn, rc, operation, mCorrelations);
				if (mc != null) {
					return mc;
				}
				try {
					msgIn.wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new RuntimeException(e);
				}
			}
		}
	}

	/**
	 * One scan of the pool, made while holding its monitor; null when nothing matches.
	 */
	public static IMessageContext take(IObjectPool msgIn, WorkflowRuntimeContext rc,
			String operation, Metaset mCorrelations) {
		String csNeed = csNeed(rc, mCorrelations).toXML();
		for (int i = 0; i < msgIn.size(); i++) {
			IMessageContext mc = (IMessageContext) msgIn.get(i);
			Metaset request = mc.getRequestServices();
			Metaset body = request.filter(".\\Body\\*");
			if (!rc.getWc().getName().equals(mc.getServicesName()) || body == null
					|| !operation.equals(body.car().getName())) {
				continue;
			}
			Metaset csIn = request.filter(".\\Header\\CorrelationSets");
			String remote = csIn == null ? new Metaset("CorrelationSets").toXML() : csIn.car().toXML();
			if (remote.equals(csNeed)) {
				msgIn.remove(i);
				msgIn.notifyAll();
				return mc;
			}
		}
		return null;
	}

	private static Metaset csNeed(WorkflowRuntimeContext rc, Metaset mCorrelations) {
		Metaset csNeed = new Metaset("CorrelationSets");
		for (int i = 0; mCorrelations != null && i < mCorrelations.getChilds().size(); i++) {
			Metaset correlation = (Metaset) mCorrelations.getChilds().get(i);
			if (!"yes".equals(correlation.selector(".\\", "initiate"))) {
				csNeed.add(rc.getCorrelationSets().getCorrelationSetOnName(correlation.selector(".\\", "set")));
			}
		}
		return csNeed;
	}

	/**
	 * Copies the operation element's children into the variable's parts by position (as many as
	 * it has), then
	 * initiates the correlation sets marked initiate="yes" from the variable.
	 */
	public static void copyIn(WorkflowRuntimeContext rc, Metaset operation, String variable,
			Metaset mCorrelations) {
		Metaset var = variable == null ? null : rc.getVariables().getVar(variable);
		for (int i = 0; var != null && i < operation.getChilds().size() && i < var.getChilds().size(); i++) {
			rc.getVariables().setVarPartValue(variable, i, ((Metaset) operation.getChilds().get(i)).getValue());
		}
		for (int i = 0; mCorrelations != null && i < mCorrelations.getChilds().size(); i++) {
			Metaset correlation = (Metaset) mCorrelations.getChilds().get(i);
			if ("yes".equals(correlation.selector(".\\", "initiate"))) {
				rc.getCorrelationSets().setCorrelationSetFromVar(correlation.selector(".\\", "set"), variable);
			}
		}
	}

	public ReceiveImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack,
			IObjectPool msgIn, IRuntime runtime) {
		super(activity, rc, stack);
		this.msgIn = msgIn;
		this.runtime = runtime;
	}
}
