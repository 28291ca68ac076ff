package org.beltavex.services.workflow.activity.structured;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.beltavex.services.workflow.expression.BooleanExpression;

public class WhileImpl extends ActivityImpl {
	/**
	 * While the condition holds, pushes itself and then its activity, so that the condition is
	 * tested again after the activity.
	 */
	public void process() {
		super.process();
		String condition = activity.selector(".\\", "condition");
		if (BooleanExpression.getExpressionValue(condition, this.rc)) {
			Metaset body = activity.car();
			stack.push(activity);
			stack.push(body);
		}
	}

	public WhileImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
