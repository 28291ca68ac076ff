/*
 * Picks one branch of a switch. Cases are tested in document order with BooleanExpression against
 * the runtime context. The first true case has its car pushed; otherwise otherwise.car().car() is
 * pushed. With no true case and no otherwise, nothing is pushed and the switch ends.
 */
package org.beltavex.services.workflow.activity.structured;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.beltavex.services.workflow.expression.BooleanExpression;

public class SwitchImpl extends ActivityImpl {
	/**
	 * Runs the activity of the first case whose condition is true, else that of otherwise.
	 */
	public void process() {
		super.process();
		Metaset cases = activity.filter(".\\case");
		Metaset otherwise = activity.filter(".\\otherwise");
		for (int i = 0; cases != null && i < cases.getChilds().size(); i++) {
			Metaset c = (Metaset) cases.getChilds().get(i);
			if (BooleanExpression.getExpressionValue(c.selector(".\\", "condition"), this.rc)) {
				stack.push(c.car());
				// Returning here means later cases are never evaluated, even if their conditions
				// are true.
				return;
			}
		}
		if (otherwise != null) {
			Metaset o = otherwise.car().car();
			stack.push(o);
		}
	}

	public SwitchImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
