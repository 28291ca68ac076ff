package org.beltavex.services.workflow.activity.basic;

public class ReceiveImpl {

	/**
	 * Always throws Error. Only a catch of Error or Throwable lets the caller continue past it.
	 */
	public void process() {
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tThe method startProcess() is undefined for the type ReceiveImpl\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tThe method endProcess() is undefined for the type ReceiveImpl\n");
	}

}
