/*
 * Metaset subtype with no members of its own. Each of its four constructors forwards a name, QName
 * or namespace and name to Metaset.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Reason</code>
 *
 */
public class Reason extends Metaset {
	public Reason() {
		super();
	}
	public Reason(String defaultName) {
		super(defaultName);
	}
	public Reason(QName defaultQName) {
		super(defaultQName);
	}
	public Reason(String namespace, String name) {
		super(namespace,name);
	}
}
