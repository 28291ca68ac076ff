/*
 * Empty marker interface with no methods, implemented by WSAWsdlBinding.
 */
package org.beltavex.services.wsa;

public interface IWSAWsdlBinding {

}
