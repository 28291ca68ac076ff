/*
 * Empty marker interface with no methods, implemented by WSAWsdl11Binding.
 */
package org.beltavex.services.wsa;

public interface IWSAWsdl11Binding {

}
