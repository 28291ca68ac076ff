/*
 * Marks WSAWsdlBinding with IWSAWsdl20Binding and adds nothing; the no-argument constructor
 * reaches WSAddressing's, which also creates a WSAddressingAssert.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;

public class WSAWsdl20Binding extends WSAWsdlBinding implements IWSAWsdl20Binding {

    public WSAWsdl20Binding() {}

    public WSAWsdl20Binding(String name) { 
        super(name);
    }

    public WSAWsdl20Binding(QName qName) {
        super(qName);
    }

    public WSAWsdl20Binding(String namespace, String local) {
        super(namespace, local);
    }
}
