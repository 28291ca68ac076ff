package org.beltavex.services.runtime.lifecycle;

/**
 * <code>ILifecycleListener</code> provides a callback for processing a given event type
 *
 */
public interface ILifecycleListener {

	/**
	 * Receives the event for each lifecycle point that a component reports.
	 */
	void lifecycleEvent(LifecycleEvent event); 
}
