/*
 * Marks WSAWsdlBinding with IWSAWsdl12Binding and adds nothing; the no-argument constructor
 * reaches WSAddressing's, which also creates a WSAddressingAssert.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;

public class WSAWsdl12Binding extends WSAWsdlBinding implements IWSAWsdl12Binding {

    public WSAWsdl12Binding() {}

    public WSAWsdl12Binding(String name) { 
        super(name);
    }

    public WSAWsdl12Binding(QName qName) {
        super(qName);
    }

    public WSAWsdl12Binding(String namespace, String local) {
        super(namespace, local);
    }
}
