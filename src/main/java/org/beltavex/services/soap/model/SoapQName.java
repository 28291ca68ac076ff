/*
 * QName subtype whose two constructors pass the name strings straight to QName.
 */
package org.beltavex.services.soap.model;

import org.beltavex.metaset.QName;

/**
 * <code>SoapQName</code>
 *
 */
public class SoapQName extends QName {
	public SoapQName(String qname) {
		super(qname);
	}
	public SoapQName(String namespace, String systemName) {
		super(namespace,systemName);
	}
}
