/*
 * Marks WSASoapBinding with IWSASoap11Binding and adds nothing; the no-argument constructor
 * reaches WSAddressing's, which also creates a WSAddressingAssert.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;

public class WSASoap11Binding extends WSASoapBinding implements IWSASoap11Binding {

    public WSASoap11Binding() {}

    public WSASoap11Binding(String name) { 
        super(name);
    }

    public WSASoap11Binding(QName qName) {
        super(qName);
    }

    public WSASoap11Binding(String namespace, String local) {
        super(namespace, local);
    }
}
