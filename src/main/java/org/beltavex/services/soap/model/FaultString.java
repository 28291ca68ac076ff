/*
 * Metaset subtype that Fault.envelope names "faultstring" and gives the message text as its value.
 * The constructors only forward to Metaset.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>FaultString</code>
 *
 */
public class FaultString extends Metaset {
	public FaultString() {
		super();
	}
	public FaultString(String defaultName) {
		super(defaultName);
	}
	public FaultString(QName defaultQName) {
		super(defaultQName);
	}
	public FaultString(String namespace, String name) {
		super(namespace,name);
	}
}
