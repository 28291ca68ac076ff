/*
 * Checked exception that ILifecycle's start and stop declare. It has the four usual constructors
 * taking a message, a cause, both or neither.
 */
package org.beltavex.services.runtime.lifecycle;

public class LiftcycleException extends Exception {
	private static final long serialVersionUID = 6984553177478521215L;

	public LiftcycleException() {
		super();
	}
	public LiftcycleException(String message) {
		super(message);
	}
	public LiftcycleException(Throwable cause) {
		super(cause);
	}
	public LiftcycleException(String message, Throwable cause) {
		super(message, cause);
	}
}
