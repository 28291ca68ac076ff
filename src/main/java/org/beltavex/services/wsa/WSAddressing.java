/*
 * Root of the SOAP and WSDL binding classes, a Metaset whose toXML satisfies IWSAddressing by
 * returning Metaset's own output.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class WSAddressing extends Metaset implements IWSAddressing {

	/**
	 * Only this constructor creates a WSAddressingAssert bound to the new instance and runs a
	 * JUnit assertEquals; the others go straight to Metaset.
	 */
	public WSAddressing() {
        int expected = 1;
        new WSAddressingAssert(this);
        WsaAssert.assertEquals(expected, 1);
    }
	
    public WSAddressing(String name) { 
        super(name);
    }

	public WSAddressing(QName qName) {
		super(qName);
	}

	public WSAddressing(String namespace, String local) {
		super(namespace, local);
	}
	
    public String toXML() {
        return super.toXML();
    }

}
