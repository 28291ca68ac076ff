/*
 * Metaset subtype named EndpointReferenceType that adds no fields or methods; its no-argument,
 * name, QName and namespace-plus-local constructors all defer to Metaset.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class EndpointReferenceType extends Metaset {
	public EndpointReferenceType() {}
    public EndpointReferenceType(String name) { 
        super(name);
    }
	public EndpointReferenceType(QName qName) {
		super(qName);
	}
	public EndpointReferenceType(String namespace, String local) {
		super(namespace, local);
	}
}
