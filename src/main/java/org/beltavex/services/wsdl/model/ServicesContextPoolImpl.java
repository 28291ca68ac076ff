/*
 * HashMap-backed pool of ServicesContext entries keyed by web service name, with every operation
 * synchronized on the map.
 */
package org.beltavex.services.wsdl.model;

import java.util.HashMap;
import java.util.Map;

public class ServicesContextPoolImpl implements IServicesContextPool
{
	private Map map=new HashMap();
	public void put(ServicesContext ws)
	{
		synchronized (map)
		{
			// A second put with the same name replaces the earlier context.
			map.put(ws.getWebServiceName(),ws);
		}
	}

	public void remove(String name)
	{
		synchronized (map)
		{
			map.remove(name);
		}
	}

	public ServicesContext getService(String wsName)
	{
		synchronized (map)
		{
			return (ServicesContext)map.get(wsName);
		}
	}

	public ServicesContext[] getServices()
	{
		synchronized (map)
		{
			// The returned array is a snapshot; later puts and removes don't change it.
			ServicesContext[] arrays=(ServicesContext[]) map.values().toArray(new ServicesContext[0]);
			return arrays;
		}
	}

}
