/*
 * Empty marker interface with no methods, implemented by WSAWsdl12Binding.
 */
package org.beltavex.services.wsa;

public interface IWSAWsdl12Binding {

}
