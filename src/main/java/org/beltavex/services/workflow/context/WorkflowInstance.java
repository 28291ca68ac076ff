/*
 * Executes one process instance as a stack machine on the calling thread. run seeds the runtime
 * context's stack with the process activity and calls stepRun. stepRun pops each element, builds
 * its *Impl in create and calls process. After every step, a fault name set on the context makes
 * unwind discard pending work until a fault handler takes the fault. run records begin and finish
 * times and the status in the instance record.
 */
package org.beltavex.services.workflow.context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.activity.basic.AssignImpl;
import org.beltavex.services.workflow.activity.basic.EmptyImpl;
import org.beltavex.services.workflow.activity.basic.InvokeImpl;
import org.beltavex.services.workflow.activity.basic.ReceiveImpl;
import org.beltavex.services.workflow.activity.basic.ReplyImpl;
import org.beltavex.services.workflow.activity.basic.ThrowImpl;
import org.beltavex.services.workflow.activity.basic.WaitImpl;
import org.beltavex.services.workflow.activity.extension.BusinessTransactionImpl;
import org.beltavex.services.workflow.activity.extension.ConcurrentActivitiesImpl;
import org.beltavex.services.workflow.activity.extension.ScopeOverImpl;
import org.beltavex.services.workflow.activity.scope.CompensateImpl;
import org.beltavex.services.workflow.activity.scope.ScopeImpl;
import org.beltavex.services.workflow.activity.scope.TerminateImpl;
import org.beltavex.services.workflow.activity.structured.FlowImpl;
import org.beltavex.services.workflow.activity.structured.PickImpl;
import org.beltavex.services.workflow.activity.structured.SequenceImpl;
import org.beltavex.services.workflow.activity.structured.SwitchImpl;
import org.beltavex.services.workflow.activity.structured.WhileImpl;
import org.beltavex.services.workflow.debug.Debug;

/**
 * Runs one instance on the calling thread: the process activity is pushed on the instance
 * stack, and each activity popped off it is run by its *Impl; structured activities push their
 * children.
 */
public class WorkflowInstance {
	private WorkflowRuntimeContext rc;
	private IObjectPool msgIn;
	private IRuntime runtime;
	/**
	 * Set once the process-level faultHandlers have taken a fault. A later fault that reaches the
	 * process level then skips them and ends the instance faulted, so a handler that faults cannot
	 * loop.
	 */
	private boolean processHandling = false;

	public WorkflowInstance(WorkflowRuntimeContext rc, IObjectPool msgIn, IRuntime runtime) {
		this.rc = rc;
		this.msgIn = msgIn;
		this.runtime = runtime;
		if (Debug.isDebug()) {
			Debug.setRc(rc);
		}
	}

	public void run(){
		rc.getWir().setBeginTime(now());
		rc.getWir().setStatus("running");
		try {
			Stack stack = rc.getStack();
			Metaset activity = rc.getWc().getActivity();
			stack.push(activity);
			stepRun(stack);
		} finally {
			// completed is set only if the status still reads running, so faulted or any other
			// status set during the run is kept; finally also runs when process throws.
			if (rc.getWir().getStatus().equals("running")) {
				rc.getWir().setStatus("completed");
			}
			rc.getWir().setFinishTime(now());
		}
	}

	public void stepRun(Stack stack) {
		while (!stack.empty()) {
			Metaset activity = (Metaset) stack.pop();
			// create returns null for elements that are not activities; they are skipped, but the
			// fault check below still runs.
			ActivityImpl impl = create(activity, stack);
			if (impl != null) {
				impl.process();
			}
			if (rc.getFaultName() != null) {
				unwind(stack);
			}
		}
	}

	/**
	 * Drops the pending activities up to the innermost scope whose faultHandlers catch the
	 * fault (by faultName, else catchAll) and pushes that handler's activity; past the last
	 * scope, the process's own faultHandlers are tried once, and without a handler, or on a
	 * fault that reaches them again, the instance ends faulted.
	 */
	private void unwind(Stack stack) {
		while (!stack.empty()) {
			Metaset a = (Metaset) stack.pop();
			// scopeOver marks where a scope's pending work ends. Popping one means the fault has
			// left that scope, so exitScope(false) gives the scope element whose faultHandlers are
			// tried.
			if (a.getName().equals("scopeOver")) {
				Metaset faultHandlers = rc.exitScope(false).filter(".\\faultHandlers");
				// On success the handler's activity sits on top of the work outside the scope,
				// which then continues. Example: stack [after, scopeOver, b], fault in a: b is
				// dropped, scopeOver is popped, the handler is pushed, and it runs before after.
				if (faultHandlers != null && handle(faultHandlers.car(), stack)) {
					return;
				}
			}
		}
		// Reached when the stack is empty: no scope caught the fault. If the process handlers
		// catch it, their activity is now on the stack and stepRun keeps going.
		if (processHandling || rc.getWc().getFaultHandlers() == null || !handle(rc.getWc().getFaultHandlers(), stack)) {
			rc.getWir().setStatus("faulted");
		} else {
			processHandling = true;
		}
	}

	private boolean handle(Metaset faultHandlers, Stack stack) {
		// Both names go through QName.getName, so a catch matches when those parts agree.
		String fault = new QName(rc.getFaultName()).getName();
		Metaset handler = null;
		// The first matching catch in document order wins; catchAll is used only if no catch
		// matches.
		for (int i = 0; i < faultHandlers.getChilds().size() && handler == null; i++) {
			Metaset c = (Metaset) faultHandlers.getChilds().get(i);
			String name = c.selector(".\\", "faultName");
			if (c.getName().equals("catch") && name != null && new QName(name).getName().equals(fault)) {
				handler = c;
			}
		}
		if (handler == null && faultHandlers.filter(".\\catchAll") != null) {
			handler = faultHandlers.filter(".\\catchAll").car();
		}
		if (handler == null) {
			return false;
		}
		String faultVariable = handler.selector(".\\", "faultVariable");
		Metaset data = rc.getFaultVariable();
		// Copied by position: the i-th child of the fault data becomes part i of the fault
		// variable.
		for (int i = 0; faultVariable != null && data != null && i < data.getChilds().size(); i++) {
			rc.getVariables().setVarPartValue(faultVariable, i, ((Metaset) data.getChilds().get(i)).getValue());
		}
		// The fault must be cleared before returning, or stepRun would unwind again at once and
		// drop the handler's activity.
		rc.setFault(null, null);
		// A handler with no activity still takes the fault; execution resumes with whatever
		// remains on the stack.
		if (handler.car() != null) {
			stack.push(handler.car());
		}
		return true;
	}

	/**
	 * The *Impl of an activity element, or null for elements that are not activities
	 * (source, target, links, ...).
	 */
	private ActivityImpl create(Metaset a, Stack stack) {
		String tag = a.getName();
		// Tags match exactly and case-sensitively. Only receive, invoke and pick get the input
		// pool; reply gets the runtime only.
		if (tag.equals("receive")) return new ReceiveImpl(a, rc, stack, msgIn, runtime);
		if (tag.equals("reply")) return new ReplyImpl(a, rc, stack, runtime);
		if (tag.equals("invoke")) return new InvokeImpl(a, rc, stack, msgIn, runtime);
		if (tag.equals("assign")) return new AssignImpl(a, rc, stack);
		if (tag.equals("empty")) return new EmptyImpl(a, rc, stack);
		if (tag.equals("sequence")) return new SequenceImpl(a, rc, stack);
		if (tag.equals("pick")) return new PickImpl(a, rc, stack, msgIn, runtime);
		if (tag.equals("switch")) return new SwitchImpl(a, rc, stack);
		if (tag.equals("while")) return new WhileImpl(a, rc, stack);
		if (tag.equals("flow")) return new FlowImpl(a, rc, stack);
		if (tag.equals("wait")) return new WaitImpl(a, rc, stack);
		if (tag.equals("throw")) return new ThrowImpl(a, rc, stack);
		if (tag.equals("terminate")) return new TerminateImpl(a, rc, stack);
		if (tag.equals("scope")) return new ScopeImpl(a, rc, stack);
		if (tag.equals("scopeOver")) return new ScopeOverImpl(a, rc, stack);
		if (tag.equals("compensate")) return new CompensateImpl(a, rc, stack);
		if (tag.equals("businessTransaction")) return new BusinessTransactionImpl(a, rc, stack);
		if (tag.equals("concurrentActivities")) return new ConcurrentActivitiesImpl(a, rc, stack);
		return null;
	}

	private static String now() {
		// Gives millisecond precision, with a colon before the milliseconds; the string is stored
		// as the begin and finish times.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
	}
}
