package org.beltavex.services.workflow.activity.structured;

public class SequenceImpl {

	public void process() {
		// Every call throws java.lang.Error, so process() never returns and a catch of Exception
		// does not stop it.
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tactivity cannot be resolved\n\tstack cannot be resolved\n\tactivity cannot be resolved\n");
	}
}
