package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;

/**
 * Fault element that both WSAFaultUtil builders create, with the S11 or S prefix.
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
