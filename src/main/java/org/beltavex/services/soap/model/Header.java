/*
 * Metaset subtype that Fault.envelope adds, empty, to every fault Envelope. Its constructors
 * forward naming arguments to Metaset unchanged.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Header</code>
 *
 */
public class Header extends Metaset {
	public Header() {
		super();
	}
	public Header(String defaultName) {
		super(defaultName);
	}
	public Header(QName defaultQName) {
		super(defaultQName);
	}
	public Header(String namespace, String name) {
		super(namespace,name);
	}
}
