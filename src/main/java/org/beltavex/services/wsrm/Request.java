/*
 * Gives Metaset a distinct class whose four constructors pass their arguments straight to the
 * matching Metaset constructor.
 */
package org.beltavex.services.wsrm;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class Request extends Metaset {

	public Request()
	{
		super();
	}

	public Request(String pattern)
	{
		super(pattern);
	}

	public Request(QName pattern)
	{
		super(pattern);
	}

	public Request(String nsPrefix, String pattern)
	{
		super(nsPrefix, pattern);
	}
	
}
