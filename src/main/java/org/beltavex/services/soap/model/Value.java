/*
 * Metaset subtype defining nothing but four constructors. They pass a name, QName or namespace and
 * name through to Metaset.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Value</code>
 *
 */
public class Value extends Metaset {
	public Value() {
		super();
	}
	public Value(String defaultName) {
		super(defaultName);
	}
	public Value(QName defaultQName) {
		super(defaultQName);
	}
	public Value(String namespace, String name) {
		super(namespace,name);
	}
}
