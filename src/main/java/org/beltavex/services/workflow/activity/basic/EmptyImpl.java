package org.beltavex.services.workflow.activity.basic;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

public class EmptyImpl extends ActivityImpl {
    /**
     * Does nothing but what every activity does: the banner and the breakpoint.
     */
    public void process() {
        super.process();
	}

    public EmptyImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
        super(activity, rc, stack);
    }
}
