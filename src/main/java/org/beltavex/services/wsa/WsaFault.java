/*
 * Fault subtype adding no state; WSAFaultUtil creates its two subclasses, WsaFaultSoap11 and
 * WsaFaultSoap12, as Fault elements.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;
import org.beltavex.services.soap.model.Fault;

public class WsaFault extends Fault {

    public WsaFault() {}

    public WsaFault(String name) { 
        super(name);
    }
    
	public WsaFault(QName qName) {
		super(qName);
	}
	public WsaFault(String namespace, String local) {
		super(namespace, local);
	}
}
