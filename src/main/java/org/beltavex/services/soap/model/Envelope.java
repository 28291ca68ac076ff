/*
 * Metaset subtype that Fault.envelope fills with a namespace attribute, a Header and a Body. Its
 * constructors only forward naming arguments to Metaset.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Envelope</code>
 *
 */
public class Envelope extends Metaset {
	public Envelope() {
		super();
	}
	public Envelope(String defaultName) {
		super(defaultName);
	}
	public Envelope(QName defaultQName) {
		super(defaultQName);
	}
	public Envelope(String namespace, String name) {
		super(namespace,name);
	}
}
