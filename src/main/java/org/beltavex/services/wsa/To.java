/*
 * Metaset subtype for a To element; it adds nothing, and its constructors call Metaset's matching
 * ones.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class To extends Metaset {
	public To() {}
    public To(String name) { 
        super(name);
    }
	public To(QName qName) {
		super(qName);
	}
	public To(String namespace, String local) {
		super(namespace, local);
	}
}
