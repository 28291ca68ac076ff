package org.beltavex.services.workflow.runtime;

public class WSWFStop {
	
	public WSWFStop() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.ws.workflow.src.org.act.services.workflow.runtime\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tIRuntime cannot be resolved to a type\n"
				+ "\tApplication cannot be resolved\n"
				+ "\tLiftcycleException cannot be resolved to a type\n"
				+ "\te cannot be resolved\n");
	}

	public static void main(String[] args) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tIRuntime cannot be resolved to a type\n"
				+ "\tApplication cannot be resolved\n"
				+ "\tLiftcycleException cannot be resolved to a type\n"
				+ "\te cannot be resolved\n");
	}

}
