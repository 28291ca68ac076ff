package org.beltavex.services.workflow.activity.basic;

public class ReplyImpl {

    /**
     * Always throws Error on entry. Handlers that catch only Exception let it propagate up the
     * call stack unchanged.
     */
    public void process() {
        throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tThe method startProcess() is undefined for the type ReplyImpl\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tMessageContext cannot be resolved to a type\n\tMessageContext cannot be resolved to a type\n\trc cannot be resolved\n\truntime cannot be resolved or is not a field\n\tlog cannot be resolved\n\tsm cannot be resolved\n\tlog cannot be resolved\n\tsm cannot be resolved\n\tThe method endProcess() is undefined for the type ReplyImpl\n");
	}

}
