package org.beltavex.services.workflow.connector;

/**
 * This class holds no fields, so start and stop change no state of their own.
 */
public class WSWFConnector {

	public Object adapt(Object obj) {
		// Throws Error for any obj, null included, so adapt never hands back a value.
		throw new Error("Unresolved compilation problem: \n");
	}

	public void start() {
		// Throws java.lang.Error rather than an Exception, so start never completes normally.
		throw new Error("Unresolved compilation problems: \n\tLiftcycleException cannot be resolved to a type\n\twgm cannot be resolved\n");
	}

	public void stop() {
		// Like start, this throws Error, so a start followed by stop never gets past the first
		// call.
		throw new Error("Unresolved compilation problems: \n\tLiftcycleException cannot be resolved to a type\n\twgm cannot be resolved\n\tmsgInputPool cannot be resolved\n");
	}

}
