/*
 * Base for application-layer protocols; by default adapt maps any transport context to null and
 * config accepts any settings.
 */
package org.beltavex.services.protocol;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;

/**
 * Abstract Protocol for application layer protocol.
 *  
 */
public abstract class ProviderProtocol extends Protocol {
	
	public Object adapt(Object transportContext) {
		return null;
	}

	public void config(Metaset config) throws ConfigException {
	}
}
