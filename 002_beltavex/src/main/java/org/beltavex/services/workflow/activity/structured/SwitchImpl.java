package org.beltavex.services.workflow.activity.structured;

public class SwitchImpl {

	public void process() {
		// Every call throws java.lang.Error, so process() never returns normally and a catch of
		// Exception in the caller does not stop it.
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tBooleanExpression cannot be resolved\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tstack cannot be resolved\n\tMetaset cannot be resolved to a type\n\tstack cannot be resolved\n");
	}
}
