package org.beltavex.services.workflow.activity.scope;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import java.util.List;

public class CompensateImpl extends ActivityImpl {
	/**
	 * Runs the compensation handler of the completed scope named by "scope", or without it
	 * those of all completed scopes, the latest completed first.
	 */
	public void process() {
		super.process();
		String scope = this.activity.selector(".\\", "scope");
		List handlers = this.rc.takeCompensationHandlers(scope);
		for (int i = 0; i < handlers.size(); i++) {
			Metaset handler = (Metaset) handlers.get(i);
			this.stack.push(handler);
		}
	}

	public CompensateImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
