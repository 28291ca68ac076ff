/*
 * A checked exception whose constructors only print to standard output, leaving getMessage() null.
 */
package org.beltavex.services.protocol.http;

public class UnSupportedHttpEception extends Exception 
{
	public UnSupportedHttpEception()
	{
		System.out.println("UnSupportedHttpException...");
	}
	
	public UnSupportedHttpEception(String exception)
	{
		System.out.println(exception +":" + "UnSupportedHttpException...");
	}
}
