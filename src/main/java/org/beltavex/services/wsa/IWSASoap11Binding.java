/*
 * Empty marker interface with no methods, implemented by WSASoap11Binding.
 */
package org.beltavex.services.wsa;

public interface IWSASoap11Binding {

}
