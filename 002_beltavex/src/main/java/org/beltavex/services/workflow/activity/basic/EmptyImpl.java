package org.beltavex.services.workflow.activity.basic;

public class EmptyImpl {

    /**
     * Always throws Error. Callers cannot treat this activity as a no-op that returns.
     */
    public void process() {
        throw new Error("Unresolved compilation problem: \n\tThe method process() is undefined for the type Object\n");
	}
}
