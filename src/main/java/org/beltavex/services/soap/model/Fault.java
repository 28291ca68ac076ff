package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Fault</code>
 *
 */
public class Fault extends Metaset {
	/**
	 * Adds no state of its own; every constructor delegates to the matching Metaset constructor.
	 */
	public Fault() {
		super();
	}
	public Fault(String defaultName) {
		super(defaultName);
	}
	public Fault(QName defaultQName) {
		super(defaultQName);
	}
	public Fault(String namespace, String name) {
		super(namespace,name);
	}
}
