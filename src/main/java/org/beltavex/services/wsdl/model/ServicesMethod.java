/*
 * Describes one web service operation: its name, RPC or DOCUMENT processing style, parameter
 * types, return type, faults and implementing class. The parameter and fault lists are created
 * empty on first access, and toString renders a signature.
 */
package org.beltavex.services.wsdl.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServicesMethod
{
    public static final int RPC=0;
    public static final int DOCUMENT=1;
    
	private String name;
    /**
     * Defaults to RPC; only RPC and DOCUMENT are defined, though setProcessStyle stores any int.
     */
    private int processStyle=RPC;
	private List parameters;
	private ServicesType returnType;
	private List faults;
	private Class implementationClass;

	public ServicesMethod(String name)
	{
		super();
		this.name=name;
	}

	public String getName()
	{
		return name;
	}
	
	public List getParameters()
    {
        if (parameters == null)
        {
            parameters = new ArrayList();
        }
        return parameters;
    }

    public ServicesType getReturnType()
	{
		return returnType;
	}

	public void setReturnType(ServicesType returnType)
	{
		this.returnType = returnType;
	}

	public int getProcessStyle()
	{
		return processStyle;
	}

	public void setProcessStyle(int style)
	{
		this.processStyle = style;
	}

    public List getFaults()
	{
        if(faults==null)
            faults=new ArrayList();
		return faults;
	}

    public Class getImplementationClass()
    {
        return implementationClass;
    }
    public void setImplementationClass(Class cls)
    {
        implementationClass=cls;
    }
    
	/**
	 * Appends each parameter followed by a comma, then deletes the trailing comma. For return type
	 * int and parameters int,String this gives "int add(int,String)". It reads the parameters
	 * field directly, so if it or returnType is still null the exception path returns Object's
	 * default text.
	 */
	public String toString()
	{
	    try
        {
            StringBuffer sb=new StringBuffer();
	        sb.append(returnType.toString()).append(" ").append(name).append("(");
	        Iterator iter=parameters.iterator();
	        while(iter.hasNext())
	        {
	            ServicesType element = (ServicesType) iter.next();
                sb.append(element.toString()).append(",");
	        }
	        if(parameters.size()>0)
	            sb.deleteCharAt(sb.length()-1);
	        sb.append(")");
	        return sb.toString();
        } catch (Exception e)
        {
            return super.toString();
        }
	}
}
