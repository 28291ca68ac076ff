/*
 * Metaset subtype for a From element; it holds no extra state, and its constructors only call
 * Metaset's.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class From extends Metaset {
	public From() {}
    public From(String name) { 
        super(name);
    }
	public From(QName qName) {
		super(qName);
	}
	public From(String namespace, String local) {
		super(namespace, local);
	}
}
