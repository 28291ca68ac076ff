/*
 * Metaset subtype with no state or behaviour of its own. Its four constructors only forward a
 * name, QName or namespace and name.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Code</code>
 *
 */
public class Code extends Metaset {
	public Code() {
		super();
	}
	public Code(String defaultName) {
		super(defaultName);
	}
	public Code(QName defaultQName) {
		super(defaultQName);
	}
	public Code(String namespace, String name) {
		super(namespace,name);
	}
}
