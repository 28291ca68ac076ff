/*
 * Empty marker interface with no methods, implemented by WsaAssert.
 */
package org.beltavex.services.wsa;

public interface IWsaAssert {

}
