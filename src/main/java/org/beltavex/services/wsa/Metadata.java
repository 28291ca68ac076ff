/*
 * Metaset subtype for a Metadata element; it declares no members beyond constructors that call the
 * matching Metaset constructors.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class Metadata extends Metaset {
	public Metadata() {}
    public Metadata(String name) { 
        super(name);
    }
	public Metadata(QName qName) {
		super(qName);
	}
	public Metadata(String namespace, String local) {
		super(namespace, local);
	}
}
