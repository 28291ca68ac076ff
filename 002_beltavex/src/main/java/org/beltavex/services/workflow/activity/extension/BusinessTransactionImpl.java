package org.beltavex.services.workflow.activity.extension;

public class BusinessTransactionImpl {

	String transactionName;
	String action;
	String coordinator;
	String outputVariableName;
	String txid;
	
	/**
	 * Throws Error without reading any of the five string fields, so their values have no effect.
	 */
	public void process() {
        throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tactivity cannot be resolved or is not a field\n\tactivity cannot be resolved or is not a field\n\tactivity cannot be resolved or is not a field\n\tactivity cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n");
	}
}
