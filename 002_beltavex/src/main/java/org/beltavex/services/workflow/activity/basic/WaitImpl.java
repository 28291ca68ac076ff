package org.beltavex.services.workflow.activity.basic;

public class WaitImpl {

	/**
	 * Throws Error at once instead of waiting, so the call never blocks.
	 */
	public void process() {
        throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tDurationExpression cannot be resolved\n\tDateExpression cannot be resolved\n");
    }
}
