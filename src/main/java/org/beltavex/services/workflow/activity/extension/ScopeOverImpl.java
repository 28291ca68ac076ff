package org.beltavex.services.workflow.activity.extension;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

public class ScopeOverImpl extends ActivityImpl {
	/**
	 * The internal marker that ScopeImpl pushes under a scope's activity: the scope has
	 * completed.
	 */
	public void process() {
		super.process();
		rc.exitScope(true);
	}

	public ScopeOverImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
