/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package org.beltavex.wsrf.basefaults;

public interface IBaseFaultExtension
{
}
