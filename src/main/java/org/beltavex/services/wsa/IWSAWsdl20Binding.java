/*
 * Empty marker interface with no methods, implemented by WSAWsdl20Binding.
 */
package org.beltavex.services.wsa;

public interface IWSAWsdl20Binding {

}
