/*
 * Metaset subtype that defines nothing beyond four constructors. They pass a name, QName or
 * namespace and name straight to Metaset.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>RetryAfter</code>
 *
 */
public class RetryAfter extends Metaset {
	public RetryAfter() {
		super();
	}
	public RetryAfter(String defaultName) {
		super(defaultName);
	}
	public RetryAfter(QName defaultQName) {
		super(defaultQName);
	}
	public RetryAfter(String namespace, String name) {
		super(namespace,name);
	}
}
