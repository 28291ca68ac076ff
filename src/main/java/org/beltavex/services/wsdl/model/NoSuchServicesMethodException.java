/*
 * Checked exception signalling that a requested services method cannot be resolved.
 */
package org.beltavex.services.wsdl.model;

public class NoSuchServicesMethodException extends Exception
{

}
