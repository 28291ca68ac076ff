/*
 * Metaset subtype that Fault.envelope uses as the SOAP Body. Each constructor forwards its
 * arguments unchanged to the matching Metaset constructor.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Body</code>
 *
 */
public class Body extends Metaset {
	public Body() {
		super();
	}
	public Body(String defaultName) {
		super(defaultName);
	}
	public Body(QName defaultQName) {
		super(defaultQName);
	}
	public Body(String namespace, String name) {
		super(namespace,name);
	}
}
