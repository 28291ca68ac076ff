/*
 * Metaset subtype for a RelatesTo element; it declares no members beyond constructors that call
 * the matching Metaset constructors.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class RelatesTo extends Metaset {
	public RelatesTo() {}
    public RelatesTo(String name) { 
        super(name);
    }
	public RelatesTo(QName qName) {
		super(qName);
	}
	public RelatesTo(String namespace, String local) {
		super(namespace, local);
	}
}
