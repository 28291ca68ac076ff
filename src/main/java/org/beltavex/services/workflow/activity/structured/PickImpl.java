/*
 * Waits on the instance's thread for either a message that fits one of the pick's onMessage
 * branches or the time set by its onAlarm, then pushes that branch's activity on the instance
 * stack. process polls while holding the input pool's lock. It tries each onMessage in document
 * order through ReceiveImpl.take, then checks the alarm with onTime, then waits up to 100 ms on
 * the pool before trying again. The first match ends process.
 */
package org.beltavex.services.workflow.activity.structured;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.workflow.activity.basic.ReceiveImpl;
import org.beltavex.services.workflow.expression.DateExpression;
import org.beltavex.services.workflow.expression.DurationExpression;

public class PickImpl extends ActivityImpl {
	private IObjectPool msgIn;
	private IRuntime runtime;

	/**
	 * Waits for the first message that one of its onMessage branches takes, or for its onAlarm,
	 * and runs that branch's activity.
	 */
	public void process() {
		super.process();
		Metaset onMessages = activity.filter(".\\onMessage");
		Metaset onAlarms = activity.filter(".\\onAlarm");
		Metaset onAlarm = onAlarms == null ? null : onAlarms.car();
		String forExpression = onAlarm == null ? null : onAlarm.selector(".\\", "for");
		String untilExpression = onAlarm == null ? null : onAlarm.selector(".\\", "until");
		// The start of the pick; a for duration is measured from here in milliseconds.
		long start = System.currentTimeMillis();
		// wait needs the monitor of msgIn; while waiting, wait releases it, so other threads can
		// lock the pool in the meantime.
		synchronized (msgIn) {
			while (true) {
				for (int i = 0; onMessages != null && i < onMessages.getChilds().size(); i++) {
					Metaset onMessage = (Metaset) onMessages.getChilds().get(i);
					String operation = onMessage.selector(".\\", "operation");
					Metaset mCorrelations = onMessage.filter(".\\correlations\\*");
					// take returns null when no pending message fits this operation and these
					// correlations; the loop then tries the next branch.
					IMessageContext mc = ReceiveImpl.take(msgIn, rc, operation, mCorrelations);
					if (mc != null) {
						Metaset result = mc.getRequestServices().filter(".\\Body\\*").car();
						ReceiveImpl.copyIn(rc, result, onMessage.selector(".\\", "variable"), mCorrelations);
						rc.putRequestContext(operation, mc);
						stack.push(branch(onMessage));
						return;
					}
				}
				// The alarm is tested only after every branch found no message, so a message that
				// is present when the alarm falls due still wins.
				if (onTime(onAlarm != null, forExpression, untilExpression, start)) {
					stack.push(branch(onAlarm));
					return;
				}
				try {
					// The wait is bounded, so the alarm deadline is checked again about every 100
					// ms even when no notify comes.
					msgIn.wait(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Sets the interrupt flag again and returns without pushing a branch, so the
					// pick ends with no branch run.
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	/**
	 * The branch's activity: its child that is not its correlations.
	 */
	private static Metaset branch(Metaset onEvent) {
		// Returns the first child not named correlations, or null when there is none.
		for (int i = 0; i < onEvent.getChilds().size(); i++) {
			Metaset child = (Metaset) onEvent.getChilds().get(i);
			if (!child.getName().equals("correlations")) {
				return child;
			}
		}
		return null;
	}

	/**
	 * @param hasOnAlarm
	 * @param durationExpression -- Time from instantization of this activity
	 * @param dateExpression -- Time of the end of this activity
	 * @param runningTime 
	 */
	private boolean onTime(boolean hasOnAlarm, String durationExpression,
			String dateExpression, long runningTime) {
		if (!hasOnAlarm) {
			return false;
		}
		// for takes precedence: when both are given, until is never read. Example: for 2000 with
		// start at t gives false at t+1999 and true from t+2000.
		if (durationExpression != null) {
			return System.currentTimeMillis() - runningTime >= DurationExpression.getExpressionValue(durationExpression);
		}
		return dateExpression != null && System.currentTimeMillis() >= DateExpression.getExpressionValue(dateExpression);
	}

	public PickImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack,
			IObjectPool msgIn, IRuntime runtime) {
		super(activity, rc, stack);
		this.msgIn = msgIn;
		this.runtime = runtime;
	}
}
