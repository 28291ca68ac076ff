/*
 * Requires toXML; WSAddressing implements it by returning Metaset's own serialisation.
 */
package org.beltavex.services.wsa;

public interface IWSAddressing {
    public String toXML();
}
