package org.beltavex.services.workflow.context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.activity.basic.AssignImpl;
import org.beltavex.services.workflow.activity.basic.EmptyImpl;
import org.beltavex.services.workflow.activity.basic.InvokeImpl;
import org.beltavex.services.workflow.activity.basic.ReceiveImpl;
import org.beltavex.services.workflow.activity.basic.ReplyImpl;
import org.beltavex.services.workflow.activity.structured.SequenceImpl;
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
			if (rc.getWir().getStatus().equals("running")) {
				rc.getWir().setStatus("completed");
			}
			rc.getWir().setFinishTime(now());
		}
	}

	public void stepRun(Stack stack) {
		while (!stack.empty()) {
			Metaset activity = (Metaset) stack.pop();
			ActivityImpl impl = create(activity, stack);
			if (impl != null) {
				impl.process();
			}
		}
	}

	/**
	 * The *Impl of an activity element, or null for elements that are not activities
	 * (source, target, links, ...).
	 */
	private ActivityImpl create(Metaset a, Stack stack) {
		String tag = a.getName();
		if (tag.equals("receive")) return new ReceiveImpl(a, rc, stack, msgIn, runtime);
		if (tag.equals("reply")) return new ReplyImpl(a, rc, stack, runtime);
		if (tag.equals("invoke")) return new InvokeImpl(a, rc, stack, msgIn, runtime);
		if (tag.equals("assign")) return new AssignImpl(a, rc, stack);
		if (tag.equals("empty")) return new EmptyImpl(a, rc, stack);
		if (tag.equals("sequence")) return new SequenceImpl(a, rc, stack);
		return null;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
	}
}
