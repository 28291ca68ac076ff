/*
 * Registry of ServicesContext objects keyed by web service name, shared through the single
 * INSTANCE backed by ServicesContextPoolImpl.
 */
package org.beltavex.services.wsdl.model;

public interface IServicesContextPool
{
	public final IServicesContextPool INSTANCE=new ServicesContextPoolImpl();
	
	public void put(ServicesContext sc);
	
	public void remove(String name);
	
	public ServicesContext getService(String webServicesName);
	
	public ServicesContext[] getServices();
}
