/*
 * Holds process-wide static state: the current runtime and a debug flag. They are unsynchronized
 * and default to null and false.
 */
package org.beltavex.services.runtime;

/**
 * <code>Application</code>
 *
 */
public final class Application {
	private static IRuntime _runtime = null;
	
	private static boolean _debug = false;
	
	public static final void setRuntime(IRuntime runtime) {
		_runtime = runtime;
	}
	
	public static final IRuntime getRuntime() {
		return _runtime;
	}
	
	public final static boolean isDebug() {
		return _debug;
	}
	
	public final static void setDebug(boolean debug) {
		_debug = debug;
	}
}
