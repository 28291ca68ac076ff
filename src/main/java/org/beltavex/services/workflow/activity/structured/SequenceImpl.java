package org.beltavex.services.workflow.activity.structured;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

public class SequenceImpl extends ActivityImpl {
	/**
	 * Pushes the children in reverse, so that they are popped and run in document order.
	 */
	public void process() {
		super.process();
		for (int i = activity.getChilds().size() - 1; i >= 0; i--) {
			stack.push(activity.getChilds().get(i));
		}
	}

	public SequenceImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
