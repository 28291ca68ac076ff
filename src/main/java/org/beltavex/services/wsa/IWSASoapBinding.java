/*
 * Empty marker interface with no methods, implemented by WSASoapBinding.
 */
package org.beltavex.services.wsa;

public interface IWSASoapBinding {

}
