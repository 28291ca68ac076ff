/*
 * Metaset subtype that Fault.envelope names "faultcode" and gives the code as its value. The
 * constructors just forward to Metaset.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>FaultCode</code>
 *
 */
public class FaultCode extends Metaset {
	public FaultCode() {
		super();
	}
	public FaultCode(String defaultName) {
		super(defaultName);
	}
	public FaultCode(QName defaultQName) {
		super(defaultQName);
	}
	public FaultCode(String namespace, String name) {
		super(namespace,name);
	}
}
