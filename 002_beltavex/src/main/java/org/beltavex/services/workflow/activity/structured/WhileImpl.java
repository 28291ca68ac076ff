package org.beltavex.services.workflow.activity.structured;

public class WhileImpl {

	public void process() {
		// Every call throws java.lang.Error, so process() never returns and a caller's catch of
		// Exception lets it through.
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tactivity cannot be resolved\n\tBooleanExpression cannot be resolved\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tstack cannot be resolved\n\tactivity cannot be resolved\n\tstack cannot be resolved\n");
	}
}
