/*
 * Runtime description of one deployed web service: its name, its ServicesMethod list,
 * DeployContext, WSRF resource data and an enabled flag. getMethod maps an incoming SOAP message,
 * held as a Metaset, to one registered method by element name and argument count.
 */
package org.beltavex.services.wsdl.model;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.wsdd.DeployContext;
import org.beltavex.wsrf.resourceproperties.Resource;
import org.beltavex.wsrf.resourceproperties.ResourceContext;

public class ServicesContext
{
    private String webServicesName=null;
    private List methods=null;
    private DeployContext deployContext=null;
    /**
     * New contexts start enabled until setEnabled(false) is called.
     */
    private boolean enabled=true;
    private ResourceContext resourceContext;
    private Resource resource;
    
    public ServicesContext(String wsName)
    {
        webServicesName=wsName;
    }
    
    public List getMethods()
    {
        if(methods==null)
            methods=new ArrayList();
        return methods;
    }
    
    public String getWebServiceName()
    {
        return webServicesName;
    }
    
    /**
     * Takes the first child of the SOAP Body and returns the first registered method whose name
     * equals that element's name and whose parameter count equals its child count. For example, a
     * Body child add with two children matches add(a,b) but not add(a). Returns null when the Body
     * has no children or nothing matches.
     */
    public ServicesMethod getMethod(Metaset soap) throws NoSuchServicesMethodException
    {
        Metaset bodyChilds=soap.filter(".\\Body\\*");
        if(!bodyChilds.isEmpty())
        {
            Metaset meth=bodyChilds.car();
            String methodName=meth.getName();
            for(int i=0;i<getMethods().size();i++)
            {
                ServicesMethod m=(ServicesMethod)getMethods().get(i);
                if(m.getName().equals(methodName))
                {
                    int invokeParamSize=meth.getChilds().size();
                    // The arity check lets overloads that share a name be told apart.
                    if(invokeParamSize==m.getParameters().size())
                    {
                        return m;
                    }
                }
            }
        }
        return null;
    }

	public DeployContext getDeployContext()
	{
		return deployContext;
		  
	}

	public void setDeployContext(DeployContext deployContext)
	{
		this.deployContext = deployContext;
	}

	public ResourceContext getResourceContext()
	{
		return resourceContext;
	}

	public void setResourceContext(ResourceContext resourceContext)
	{
		this.resourceContext = resourceContext;
	}

	public void setResource(Resource resource)
	{
		this.resource=resource;
		
	}

	public Resource getResource()
	{
		return resource;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enable)
	{
		this.enabled=enable;
	}

	public void setWebServiceName(String wsName)
	{
		this.webServicesName=wsName;
		
	}
}
