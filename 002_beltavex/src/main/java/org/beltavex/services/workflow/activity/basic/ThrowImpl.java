package org.beltavex.services.workflow.activity.basic;

public class ThrowImpl {
	/**
	 * Throws Error, which is distinct from any fault an activity of this name might model.
	 */
	public void process() {
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tactivity cannot be resolved or is not a field\n\tactivity cannot be resolved or is not a field\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n");
	}
}
