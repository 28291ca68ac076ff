package org.beltavex.services.workflow.activity.structured;

public class FlowImpl {

	public void process() {
		// Every call ends by throwing java.lang.Error, which a caller's catch of Exception does
		// not stop, so process() never returns normally.
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tstack cannot be resolved\n");
	}
}
