package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;

/**
 * Fault element that the SOAP 1.1 builder of WSAFaultUtil creates, with the envelope's prefix;
 * the SOAP 1.2 builder creates WsaFaultSoap12.
 */
public class WsaFaultSoap11 extends WsaFault {

    public WsaFaultSoap11() {}

    public WsaFaultSoap11(String name) { 
        super(name);
    }
    
	public WsaFaultSoap11(QName qName) {
		super(qName);
	}
	public WsaFaultSoap11(String namespace, String local) {
		super(namespace, local);
	}
    
}
