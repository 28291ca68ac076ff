/*
 * Metaset subtype that adds no members. Its four constructors forward a name, QName or namespace
 * and name to Metaset.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>SubCode</code>
 *
 */
public class SubCode extends Metaset {
	public SubCode() {
		super();
	}
	public SubCode(String defaultName) {
		super(defaultName);
	}
	public SubCode(QName defaultQName) {
		super(defaultQName);
	}
	public SubCode(String namespace, String name) {
		super(namespace,name);
	}
}
