/*
 * Metaset subtype for a ReplyTo element, which in the sample holds a nested Address; constructors
 * only call Metaset's.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class ReplyTo extends Metaset {
	public ReplyTo() {}
    public ReplyTo(String name) { 
        super(name);
    }
	public ReplyTo(QName qName) {
		super(qName);
	}
	public ReplyTo(String namespace, String local) {
		super(namespace, local);
	}
}
