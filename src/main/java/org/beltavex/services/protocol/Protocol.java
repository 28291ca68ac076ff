/*
 * Base for protocols: config, adapt, start and stop are left to subclasses, while enabled and
 * running are plain flags that this class only stores.
 */
package org.beltavex.services.protocol;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.IAdaptable;
import org.beltavex.services.IConfigurable;
import org.beltavex.services.runtime.lifecycle.LiftcycleException;

/**
 * Abstract base of the transport, message, services and provider protocols.
 */
public abstract class Protocol implements IConfigurable, IAdaptable {

	private boolean enabled = true;
	/**
	 * Starts false and changes only through setRunning; neither start() nor stop() here touches
	 * it.
	 */
	private boolean running = false;

	public abstract void config(Metaset config) throws ConfigException;

	public abstract Object adapt(Object obj);

	public abstract void start() throws LiftcycleException;

	public abstract void stop() throws LiftcycleException;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}
}
