/*
 * Marks WSAWsdlBinding with IWSAWsdl11Binding and adds nothing; the no-argument constructor
 * reaches WSAddressing's, which also creates a WSAddressingAssert.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;

public class WSAWsdl11Binding extends WSAWsdlBinding implements IWSAWsdl11Binding {

    public WSAWsdl11Binding() {}

    public WSAWsdl11Binding(String name) { 
        super(name);
    }

    public WSAWsdl11Binding(QName qName) {
        super(qName);
    }

    public WSAWsdl11Binding(String namespace, String local) {
        super(namespace, local);
    }
}
