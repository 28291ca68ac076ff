/*
 * Soap subtype with no state or behaviour of its own. Its constructors forward their naming
 * arguments to Soap.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.QName;

/**
 * <code>Soap11</code>
 *
 */
public class Soap11 extends Soap {
	public Soap11() {
		super();
	}

	public Soap11(String defaultName) {
		super(defaultName);
	}

	public Soap11(QName defaultQName) {
		super(defaultQName);
	}

	public Soap11(String namespace, String name) {
		super(namespace,name);
	}
}
