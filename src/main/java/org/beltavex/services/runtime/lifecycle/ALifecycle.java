package org.beltavex.services.runtime.lifecycle;

/**
 * <code>ALifecycle</code> implementation of ILifecycle interface. abstract class simply referred.
 * LifecycleListener are not supported.
 * 
 */
public abstract class ALifecycle implements ILifecycle {
	/**
	 * Listeners are never stored, so adding or removing one has no effect.
	 */
	public void addLifecycleListener(ILifecycleListener listener) {
	}
	
	public void removeLifecycleListener(ILifecycleListener listener) {
	}
	
	/**
	 * Returns null rather than an empty array.
	 */
	public ILifecycleListener[] getLifecycleListeners() {
		return null;
	}
}
