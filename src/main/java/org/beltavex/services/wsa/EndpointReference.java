/*
 * Metaset subtype for an EndpointReference element with no added state or behaviour; each
 * constructor defers to the matching Metaset constructor.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class EndpointReference extends Metaset {
	public EndpointReference() {}
	public EndpointReference(String name) { 
        super(name);
    }
	public EndpointReference(QName qName) {
		super(qName);
	}
	public EndpointReference(String namespace, String local) {
		super(namespace, local);
	}
}
