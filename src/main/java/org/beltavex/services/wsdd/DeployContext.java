/*
 * Mutable holder for one service's deployment settings: its handler list, provider, class loader,
 * wsarLocation and wsdlLocation. Every field starts null and is set through plain setters; only
 * the handler list is created on demand.
 */
package org.beltavex.services.wsdd;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.services.provider.Provider;

public class DeployContext
{
    private List handlers=null;
    private Provider provider=null;
    private ClassLoader classLoader=null;
    private String wsarLocation=null;
    private String wsdlLocation=null;

	public ClassLoader getClassLoader()
	{
		return classLoader;
	}

	public void setClassLoader(ClassLoader classLoader)
	{
		this.classLoader = classLoader;
	}

	public List getHandlers()
	{
		// Creating an empty list on first read lets callers add handlers without a null check;
		// setHandlers(null) resets it, so the next read creates a fresh list.
		if(handlers==null)
			handlers=new ArrayList(7);
		return handlers;
	}

	public void setHandlers(List handlers)
	{
		this.handlers = handlers;
	}

	public Provider getProvider()
	{
		return provider;
	}

	public void setProvider(Provider provider)
	{
		this.provider = provider;
	}

	public String getWsarLocation()
	{
		return wsarLocation;
	}

	public void setWsarLocation(String wsarLocation)
	{
		this.wsarLocation = wsarLocation;
	}

	public String getWsdlLocation()
	{
		return wsdlLocation;
	}

	public void setWsdlLocation(String wsdlLocation)
	{
		this.wsdlLocation = wsdlLocation;
	}
    
}
