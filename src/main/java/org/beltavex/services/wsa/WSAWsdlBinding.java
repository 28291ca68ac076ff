/*
 * Common parent of the three WSDL bindings; it extends WSAddressing, adds only IWSAWsdlBinding,
 * and forwards every constructor unchanged.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;

public class WSAWsdlBinding extends WSAddressing implements IWSAWsdlBinding {

    public WSAWsdlBinding() {}

    public WSAWsdlBinding(String name) { 
        super(name);
    }

    public WSAWsdlBinding(QName qName) {
        super(qName);
    }

    public WSAWsdlBinding(String namespace, String local) {
        super(namespace, local);
    }
}
