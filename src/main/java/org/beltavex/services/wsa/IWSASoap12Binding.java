/*
 * Empty marker interface with no methods, implemented by WSASoap12Binding.
 */
package org.beltavex.services.wsa;

public interface IWSASoap12Binding {

}
