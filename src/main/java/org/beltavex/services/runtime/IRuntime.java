/*
 * Contract for a lifecycle component that creates and looks up named object pools, thread pools
 * and pool connectors from Metaset configurations. It also gives the WSDL location for a service
 * name.
 */
package org.beltavex.services.runtime;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.connector.IObjectPoolConnector;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.lifecycle.ILifecycle;
import org.beltavex.services.thread.ThreadPool;

/**
 * <code>IRuntime</code>
 *
 */
public interface IRuntime extends ILifecycle {
	IObjectPoolConnector getObjectPoolConnector(String poolName);
	
	void putObjectPoolConnector(IObjectPoolConnector poolConnector);
	
	IObjectPoolConnector createPoolConnector(Metaset config);
	
	boolean createThreadPool(Metaset config);
	
	ThreadPool getThreadPool(String name);
	
	IObjectPool getObjectPool(String poolName, int poolCapacity);

	boolean createObjectPool(Metaset pool);
	
	String getWSDLLocation(String serviceName);
}
