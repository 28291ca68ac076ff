/*
 * Adapts objects for the SOAP 1.2/WSDL protocol. adapt wraps an incoming message context in a
 * request processor and a finished services object in a response processor. config, start and stop
 * do nothing.
 */
package org.beltavex.services.protocol.wsdl;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.ServicesObject;
import org.beltavex.services.protocol.ServicesProtocol;

/**
 * <code>WSDL12ServicesProtocol</code> <b>WSDL12 Services Protocol(SOAP1.2/WSDL1.2)</b>
 * 
 */
public class WSDL12ServicesProtocol extends ServicesProtocol {
	
	public Object adapt(Object target) {
		if(target instanceof IMessageContext) {
			//create input services object and deal with handlers before doProcess method.
			return new WSDLRequestProcessor((IMessageContext)target);
		} else if(target instanceof ServicesObject) {
			return new WSDLResponseProcessor((ServicesObject)target);
		}
		// Any other type, null included, gives null, so callers must check the result.
		return null;
	}

	public void config(Metaset config) throws ConfigException {
		
	}

	public void start() {
		
	}

	public void stop() {
		
	}
}
