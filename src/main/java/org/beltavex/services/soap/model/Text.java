/*
 * Metaset subtype with only constructors. Each forwards the given name, QName or namespace and
 * name to Metaset unchanged.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Text</code>
 *
 */
public class Text extends Metaset {
	public Text() {
		super();
	}
	public Text(String defaultName) {
		super(defaultName);
	}
	public Text(QName defaultQName) {
		super(defaultQName);
	}
	public Text(String namespace, String name) {
		super(namespace,name);
	}
}
