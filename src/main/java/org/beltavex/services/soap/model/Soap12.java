/*
 * Soap subtype that adds nothing. Each constructor passes its name, QName or namespace and name to
 * Soap.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.QName;

/**
 * <code>Soap12</code>
 *
 */
public class Soap12 extends Soap {
	public Soap12() {
		super();
	}

	public Soap12(String defaultName) {
		super(defaultName);
	}

	public Soap12(QName defaultQName) {
		super(defaultQName);
	}

	public Soap12(String namespace, String name) {
		super(namespace,name);
	}
}
