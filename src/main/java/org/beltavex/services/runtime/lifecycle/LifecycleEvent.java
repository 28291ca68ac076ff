package org.beltavex.services.runtime.lifecycle;

/**
 * Event passed to ILifecycleListener: the component and one of the ILifecycle event codes.
 */
public class LifecycleEvent {
	private ILifecycle lifecycle;
	private int type;

	public LifecycleEvent(ILifecycle lifecycle, int type) {
		this.lifecycle = lifecycle;
		this.type = type;
	}

	public ILifecycle getLifecycle() {
		return lifecycle;
	}

	public int getType() {
		return type;
	}
}
