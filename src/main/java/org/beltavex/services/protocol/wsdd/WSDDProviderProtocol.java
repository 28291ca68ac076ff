/*
 * Turns a ServicesObject into a ServicesObjectProcessor for the provider thread pool and returns
 * null for anything else. Configuration is delegated to ProviderProtocol, and start and stop do
 * nothing.
 */
package org.beltavex.services.protocol.wsdd;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.ServicesObject;
import org.beltavex.services.protocol.ProviderProtocol;

public class WSDDProviderProtocol extends ProviderProtocol {

	public Object adapt(Object obj) {
		
		if (obj instanceof ServicesObject) {
			return new ServicesObjectProcessor((ServicesObject) obj);
		}
		
		return null;
	}

	public void config(Metaset config) throws ConfigException {
		super.config(config);
	}

	public void start() {

	}

	public void stop() {
		

	}

}
