/*
 * Metaset subtype for a ReferenceParameters element; it adds no state or behaviour, and each
 * constructor passes its arguments to the corresponding Metaset constructor.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class ReferenceParameters extends Metaset {
	public ReferenceParameters() {}
    public ReferenceParameters(String name) { 
        super(name);
    }
	public ReferenceParameters(QName qName) {
		super(qName);
	}
	public ReferenceParameters(String namespace, String local) {
		super(namespace, local);
	}
}
