package org.beltavex.services.workflow.activity.extension;

public class ScopeOverImpl {

	/**
	 * Always throws Error. Callers cannot use it as a step that returns normally.
	 */
	public void process() {
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\trc cannot be resolved\n");
	}
}
