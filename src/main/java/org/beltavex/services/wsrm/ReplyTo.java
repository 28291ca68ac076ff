/*
 * Stores a reference scheme and a bare URI string; the fields are package-private, so classes in
 * this package can bypass the accessors.
 */
package org.beltavex.services.wsrm;

public class ReplyTo {
	String reference_scheme;
	String BareURI;
	
	public String getReferenceScheme() { return reference_scheme; }
	public void setReferenceScheme(String rs) { reference_scheme = rs; }
	
	public String getBareURI() { return BareURI; }	
	public void setBareURI(String bURI) { BareURI = bURI; }
		
}
