/*
 * Metaset subtype for a FaultTo element; nothing is added, and each constructor simply calls
 * Metaset's matching one.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class FaultTo extends Metaset {
	public FaultTo() {}
    public FaultTo(String name) { 
        super(name);
    }
	public FaultTo(QName qName) {
		super(qName);
	}
	public FaultTo(String namespace, String local) {
		super(namespace, local);
	}
}
