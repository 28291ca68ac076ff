/*
 * Metaset subtype for an Address element; it adds nothing, and its constructors only call the
 * matching Metaset constructors.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class Address extends Metaset {
	public Address() {}
    public Address(String name) { 
        super(name);
    }
	public Address(QName qName) {
		super(qName);
	}
	public Address(String namespace, String local) {
		super(namespace, local);
	}
}
