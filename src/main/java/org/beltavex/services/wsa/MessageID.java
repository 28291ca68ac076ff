/*
 * Metaset subtype for a MessageID element, added first to the sample header; it only forwards
 * constructor arguments to Metaset.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class MessageID extends Metaset {
	public MessageID() {}
    public MessageID(String name) { 
        super(name);
    }
	public MessageID(QName qName) {
		super(qName);
	}
	public MessageID(String namespace, String local) {
		super(namespace, local);
	}
}
