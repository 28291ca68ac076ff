/*
 * Gives Metaset a distinct class; each of the four constructors forwards its arguments unchanged
 * to the Metaset constructor of the same shape and adds no fields.
 */
package org.beltavex.services.wsrm;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class MessageId extends Metaset {

	public MessageId()
	{
		super();
	}

	public MessageId(String pattern)
	{
		super(pattern);
	}

	public MessageId(QName pattern)
	{
		super(pattern);
	}

	public MessageId(String nsPrefix, String pattern)
	{
		super(nsPrefix, pattern);
	}
	
}
