/*
 * Pauses the instance thread for a time taken from the "for" or "until" attribute.
 */
package org.beltavex.services.workflow.activity.basic;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.beltavex.services.workflow.expression.DateExpression;
import org.beltavex.services.workflow.expression.DurationExpression;

public class WaitImpl extends ActivityImpl {
	/**
	 * Sleeps for the xsd:duration of "for", or until the xsd:dateTime of "until".
	 */
	public void process() {
		super.process();
		String forExpression = activity.selector(".\\", "for");
		String untilExpression = activity.selector(".\\", "until");
		long millis = 0;
		// When both attributes are set, "for" wins. With neither, millis stays 0 and the wait does
		// not sleep.
		if (forExpression != null) {
			millis = DurationExpression.getExpressionValue(forExpression);
		} else if (untilExpression != null) {
			millis = DateExpression.getExpressionValue(untilExpression) - System.currentTimeMillis();
		}
		try {
			if (millis > 0) {
				Thread.sleep(millis);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Setting the interrupt flag again lets the caller see the interruption, and the wait
			// ends early.
			Thread.currentThread().interrupt();
		}
	}

	public WaitImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
