package org.beltavex.services.workflow.context;

import java.util.Stack;

public class WorkflowInstance {

	/**
	 * Nothing in this class assigns rc, so within this class it stays null.
	 */
	private WorkflowRuntimeContext rc;
	
	public void run(){
		// Every call throws java.lang.Error, so run never returns normally and a catch of
		// Exception does not stop it.
		throw new Error("Unresolved compilation problems: \n\tThe method getWir() is undefined for the type WorkflowRuntimeContext\n\tThe method getWir() is undefined for the type WorkflowRuntimeContext\n\tThe method getWir() is undefined for the type WorkflowRuntimeContext\n\tThe method getWir() is undefined for the type WorkflowRuntimeContext\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tThe method getWir() is undefined for the type WorkflowRuntimeContext\n\tThe method getWir() is undefined for the type WorkflowRuntimeContext\n");
	}
	
	public void stepRun(Stack stack) {
		// The stack is a raw Stack with unchecked element types. Every call throws Error, whatever
		// the stack holds and even when it is null or empty.
		throw new Error("Unresolved compilation problems: \n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n");
	}
}
