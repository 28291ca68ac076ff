package org.beltavex.services.workflow.activity.scope;

public class ScopeImpl {


    /**
     * Throws Error on entry, so a caller's cleanup must sit in a finally block or a catch of Error
     * to run.
     */
    public void process() {
            throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\trc cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\trc cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\trc cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\trc cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\trc cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\trc cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved\n");
    }
}
