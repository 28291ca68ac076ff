package org.beltavex.services.workflow.activity.scope;

import java.util.Stack;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowContext;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

public class ScopeImpl extends ActivityImpl {
	/**
	 * Enters the scope and pushes the scopeOver marker, then the scope's activity, so that the
	 * scope ends when the marker is popped. Its faultHandlers catch the faults thrown inside it,
	 * and its compensationHandler is kept once it completes. Variables, correlation sets and
	 * event handlers declared in a scope are not supported.
	 */
	public void process() {
		super.process();
		rc.enterScope(activity);
		Metaset main = WorkflowContext.mainActivity(activity);
		Metaset over = new Metaset("scopeOver");
		over.add(new Attribute("name", activity.selector(".\\", "name")));
		rc.getStack().push(over);
		if (main != null) {
			rc.getStack().push(main);
		}
	}

	public ScopeImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
