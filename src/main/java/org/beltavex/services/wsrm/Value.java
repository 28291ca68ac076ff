/*
 * Gives Metaset a distinct class whose constructors hand their arguments directly to the matching
 * Metaset constructor.
 */
package org.beltavex.services.wsrm;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class Value extends Metaset {

	public Value()
	{
		super();
	}

	public Value(String pattern)
	{
		super(pattern);
	}

	public Value(QName pattern)
	{
		super(pattern);
	}

	public Value(String nsPrefix, String pattern)
	{
		super(nsPrefix, pattern);
	}
	
}
