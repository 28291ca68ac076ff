/*
 * Gives Metaset a distinct class; each of the four constructors forwards its arguments unchanged
 * to the Metaset constructor of the same shape, adding no state.
 */
package org.beltavex.services.wsrm;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class ReplyPattern extends Metaset {

	public ReplyPattern()
	{
		super();
	}

	public ReplyPattern(String pattern)
	{
		super(pattern);
	}

	public ReplyPattern(QName pattern)
	{
		super(pattern);
	}

	public ReplyPattern(String nsPrefix, String pattern)
	{
		super(nsPrefix, pattern);
	}
	
}
