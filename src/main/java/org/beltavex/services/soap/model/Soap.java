/*
 * Metaset subtype that Soap11 and Soap12 extend. Its four constructors forward naming arguments to
 * Metaset and add no behaviour.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Soap</code>
 *
 */
public class Soap extends Metaset {
	
	public Soap() {
		super();
	}

	public Soap(String defaultName) {
		super(defaultName);
	}

	public Soap(QName defaultQName) {
		super(defaultQName);
	}

	public Soap(String namespace, String name) {
		super(namespace,name);
	}
}
