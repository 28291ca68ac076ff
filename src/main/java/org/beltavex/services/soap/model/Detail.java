/*
 * Metaset subtype that adds nothing. Each of its four constructors passes the given name, QName or
 * namespace and name to Metaset.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Detail</code>
 *
 */
public class Detail extends Metaset {
	public Detail() {
		super();
	}
	public Detail(String defaultName) {
		super(defaultName);
	}
	public Detail(QName defaultQName) {
		super(defaultQName);
	}
	public Detail(String namespace, String name) {
		super(namespace,name);
	}
}
