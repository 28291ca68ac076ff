package org.beltavex.services.workflow.activity.extension;

public class ConcurrentActivitiesImpl {

	/**
	 * Always throws Error. Callers cannot use it as a step that returns normally.
	 */
	public void process() {
		throw new Error("Unresolved compilation problem: \n\tThe method process() is undefined for the type Object\n");
	}
}
