/*
 * Gives Metaset a distinct class; each constructor forwards its arguments unchanged to the Metaset
 * constructor of the same shape.
 */
package org.beltavex.services.wsrm;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class SequenceNum extends Metaset {

	public SequenceNum()
	{
		super();
	}

	public SequenceNum(String pattern)
	{
		super(pattern);
	}

	public SequenceNum(QName pattern)
	{
		super(pattern);
	}

	public SequenceNum(String nsPrefix, String pattern)
	{
		super(nsPrefix, pattern);
	}
	
}
