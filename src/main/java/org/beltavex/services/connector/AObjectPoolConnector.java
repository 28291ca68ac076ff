/*
 * Base for all connectors: it keeps the runtime given at construction, reads a required name and
 * an optional description from configuration, and hands out a protocol list that it creates on
 * first use.
 */
package org.beltavex.services.connector;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.runtime.lifecycle.ALifecycle;

public abstract class AObjectPoolConnector extends ALifecycle implements IObjectPoolConnector {

	private String name;
	private String description;
	private List protocols;
	
	/** 
	 * <p><b><code>runtime</code></b> 
	 * provides the object pools and thread pools</p>
	 * **/
	protected IRuntime runtime;

	public AObjectPoolConnector(IRuntime runtime) {
		super();
		this.runtime = runtime;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void config(Metaset conf) throws ConfigException {
		// If the name is missing, config fails with IllegalArgumentException before the
		// description is read; a missing description stays null.
		name = conf.selector(".\\","name");
		if (name == null){
			throw new IllegalArgumentException();
		}
		description = conf.selector(".\\","description");
	}
	
	public List getProtocols() {
		// The list is created on the first call with an initial capacity of 5; later calls return
		// that same list, so all callers share it.
		if (protocols == null){
			protocols = new ArrayList(5);
		}
		return protocols;
	}
}
