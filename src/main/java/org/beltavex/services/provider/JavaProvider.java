/*
 * Runs a service operation by reflection on a Java implementation class. Provider.process picks
 * one of two paths: the RPC path passes the request Metaset and stores the Metaset result as the
 * response, and the document path passes the message context and discards any result. Both find
 * the public method by name and a single parameter type, and cache it per ServicesMethod. Both
 * call it on one lazily created instance and report failures as ProviderException.
 */
package org.beltavex.services.provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ServicesObject;
import org.beltavex.services.wsdl.model.ServicesMethod;

/**
 * <code>JavaProvider</code>
 *
 */
public class JavaProvider extends Provider {
	/**
	 * Keyed by ServicesMethod and shared by the RPC and document lookups, so whichever lookup
	 * caches a method first is what both return.
	 */
	private Map cachedMethods = Collections.synchronizedMap(new HashMap());
	/**
	 * Set on the first getInstance call and reused afterwards, whatever class later calls pass.
	 */
	private Object instance = null;
	
	/**
	 * Parameter types, loaded by name on first use and then kept.
	 */
	static Class metasetClass;
	static Class messageContextClass;
	
	protected void doRPCProcess(ServicesObject so) 
		throws ProviderException {
		
		try {
			Method method = getMethod(so.getServicesMethod());
			//invoke service implementation method.
			Metaset msg = (Metaset)method.invoke(
				getInstance(so.getServicesMethod().getImplementationClass()),
    			so.getRequestServices()
    		);
			//assign response service to ServiceObject
    		so.setResponseServices(msg);
		} catch (Exception ex) {
			// Any failure becomes a ProviderException. This includes an exception thrown inside
			// the implementation, which arrives wrapped in InvocationTargetException, and a return
			// value that is not a Metaset.
			throw new ProviderException(ex);
		}
	}
	
	private Method getMethod(ServicesMethod sm) 
		throws SecurityException, NoSuchMethodException {
		Method method = (Method)cachedMethods.get(sm);
		if(method == null) {
			Class cls = sm.getImplementationClass();
			method = cls.getMethod(
					sm.getName(), (metasetClass==null) 
						? ( metasetClass = loadClass("org.beltavex.metaset.Metaset") )
						: metasetClass);
			cachedMethods.put(sm, method);
		}
		return method;
	}
	
	private synchronized Object getInstance(Class cls) throws Exception {
		if(instance == null) {
			instance = cls.newInstance();
		}
		return instance;
	}

	/**
	 * Calls the implementation method with the message context and ignores its return value. Every
	 * exception is wrapped in ProviderException and thrown to the caller.
	 */
	protected void doDocumentProcess(ServicesObject so) 
		throws ProviderException, ServerImplementException {
		so.getMessageContext();
		try {
			Method method = getDocumentMethod(so.getServicesMethod());
    		method.invoke(
				//create an implementation class instance for calling
    			getInstance(so.getServicesMethod().getImplementationClass()),
    			so.getMessageContext()
    		);
		} catch (SecurityException e) {
			throw new ProviderException(e);
		} catch (IllegalArgumentException e) {
			throw new ProviderException(e);
		} catch (NoSuchMethodException e) {
			throw new ProviderException(e);
		} catch (IllegalAccessException e) {
			throw new ProviderException(e);
		} catch (InvocationTargetException e) {
			throw new ProviderException(e);
		} catch (Exception e) {
			throw new ProviderException(e);
		}
		
	}
	
	private Method getDocumentMethod(ServicesMethod sm) 
		throws SecurityException, NoSuchMethodException {
		Method method = (Method)cachedMethods.get(sm);
		if(method == null) {
			Class cls = sm.getImplementationClass();
			method = cls.getMethod(
					sm.getName(), (messageContextClass==null) 
						? ( messageContextClass = loadClass("org.beltavex.services.IMessageContext") )
						: messageContextClass);
			cachedMethods.put(sm, method);
		}
		return method;
	}
	
	static Class loadClass(String classname) {
		try {
			return Class.forName(classname);
		} catch (ClassNotFoundException e) {
			// Raised as an Error, so it passes the Exception catches in both process methods.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
