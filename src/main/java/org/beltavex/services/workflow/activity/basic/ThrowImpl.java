package org.beltavex.services.workflow.activity.basic;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

public class ThrowImpl extends ActivityImpl {
	/**
	 * Records the fault and its data in the instance; the instance then unwinds to the
	 * nearest scope whose faultHandlers catch it.
	 */
	public void process() {
		super.process();
		String faultName = this.activity.selector(".\\", "faultName");
		String faultVariable = this.activity.selector(".\\", "faultVariable");
		Metaset var = faultVariable == null ? null : this.rc.getVariables().getVar(faultVariable);
		this.rc.setFault(faultName, var);
	}

	public ThrowImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
