/*
 * Fault element that WSAFaultUtil's SOAP 1.2 builder creates with the envelope's namespace, then
 * fills with Code, Reason and Detail.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;

public class WsaFaultSoap12 extends WsaFault {

    public WsaFaultSoap12() {}

    public WsaFaultSoap12(String name) { 
        super(name);
    }
    
	public WsaFaultSoap12(QName qName) {
		super(qName);
	}
	public WsaFaultSoap12(String namespace, String local) {
		super(namespace, local);
	}
    
}
