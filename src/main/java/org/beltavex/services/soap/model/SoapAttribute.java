/*
 * Attribute subtype that Fault.envelope uses for its namespace declaration. Both constructors
 * forward a name and value.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.QName;

/**
 * <code>SoapAttribute</code>
 *
 */
public class SoapAttribute extends Attribute {
	public SoapAttribute(QName qname,String value) {
		super(qname,value);
	}
	public SoapAttribute(String name,String value) {
		super(name,value);
	}
}
