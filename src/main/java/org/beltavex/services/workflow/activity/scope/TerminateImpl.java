/*
 * Ends the instance by clearing its stack of pending activities and marking it terminated.
 */
package org.beltavex.services.workflow.activity.scope;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

public class TerminateImpl extends ActivityImpl {
	/**
	 * Drops every pending activity: the instance ends, terminated.
	 */
	public void process() {
		super.process();
		// Nothing is left on the stack to run, including any scopeOver markers and pushed
		// handlers.
		while (!stack.empty()) {
			stack.pop();
		}
		rc.getWir().setStatus("terminated");
	}

	public TerminateImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
