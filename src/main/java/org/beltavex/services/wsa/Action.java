/*
 * Metaset subtype used as an Action element; it adds no state, and its constructors only call
 * Metaset's.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class Action extends Metaset {
	public Action() {}
    public Action(String name) { 
        super(name);
    }
	public Action(QName qName) {
		super(qName);
	}
	public Action(String namespace, String local) {
		super(namespace, local);
	}
}
