package org.beltavex.services.workflow.activity.extension;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

public class ConcurrentActivitiesImpl extends ActivityImpl {
	/**
	 * Only the banner and the breakpoint: its children are not run.
	 */
	public void process() {
		super.process();
	}

	public ConcurrentActivitiesImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
