package org.beltavex.services.runtime.lifecycle;

/**
 * <code>ILifecycle</code> a lifecycle interface to allow components to notify event listeners about key points in their 
 * implementation.
 */
public interface ILifecycle {
	/**
	 * Event codes run from 0 to 5 in the order a component starts and then shuts down.
	 */
	int BEFORE_START_EVENT = 0;
	
	int START_EVENT = 1;
	
	int AFTER_START_EVENT = 2;
	
	int BEFORE_SHUTDOWN_EVENT = 3;
	
	int SHUTDOWN_EVENT = 4;
	
	int AFTER_SHUTDOWN_EVENT = 5;
	
	/**
	 * Both start and stop report failure through the checked LiftcycleException.
	 */
	void start() throws LiftcycleException;
	
	void stop() throws LiftcycleException;

	/**
	 * Add a listener for start/stop events.
	 * @param listener The listener to add
	 */
	void addLifecycleListener(ILifecycleListener listener);

	/**
	 * Remove a listener from the notification list for this component.
	 * @param listener The listener to remove
	 */
	void removeLifecycleListener(ILifecycleListener listener);
	
	/**
	 * Get the lifecycle listeners associated with this components.
	 * @return All listeners for this component.
	 */
	ILifecycleListener[] getLifecycleListeners();
}
