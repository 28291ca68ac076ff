package org.beltavex.services.workflow.activity.scope;

public class CompensateImpl {

    /**
     * Throws Error on entry. Callers that catch only Exception will see it propagate unchanged.
     */
    public void process() {
        throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tactivity cannot be resolved or is not a field\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tstack cannot be resolved or is not a field\n");
    }
}
