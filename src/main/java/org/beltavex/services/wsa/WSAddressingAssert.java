/*
 * WsaAssert subclass keeping, in a final field, the WSAddressing that created it.
 */
package org.beltavex.services.wsa;

class WSAddressingAssert extends WsaAssert {
    private final WSAddressing owner;

    WSAddressingAssert(WSAddressing owner) {
        this.owner = owner;
    }
}
