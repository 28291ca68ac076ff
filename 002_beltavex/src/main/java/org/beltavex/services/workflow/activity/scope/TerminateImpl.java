package org.beltavex.services.workflow.activity.scope;

public class TerminateImpl {

	/**
	 * Always throws Error. It is unchecked, so callers need no throws clause for it.
	 */
	public void process() {
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tstack cannot be resolved\n\tstack cannot be resolved\n");
    }
}
