/*
 * Common parent of the SOAP 1.1 and 1.2 bindings; it extends WSAddressing, adds only
 * IWSASoapBinding, and forwards every constructor.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;

public class WSASoapBinding extends WSAddressing implements IWSASoapBinding {

    public WSASoapBinding() {}

    public WSASoapBinding(String name) { 
        super(name);
    }

    public WSASoapBinding(QName qName) {
        super(qName);
    }

    public WSASoapBinding(String namespace, String local) {
        super(namespace, local);
    }
}
