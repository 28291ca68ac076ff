/*
 * Splits a "prefix:local" name at its first colon into a namespace and a local name, and toString
 * joins them back. "btp:begin" gives namespace "btp" and name "begin", "a:b:c" gives "a" and
 * "b:c", and a name without a colon keeps namespace null.
 */
package org.beltavex.services.transaction.util;

public class XName
{
	String nspace = null;
	String name = null;
	
	public XName(String name)
	{
		int pos = name.indexOf(':');
		if (pos >= 0)
		{
			nspace = name.substring(0, pos);
			this.name = name.substring(pos + 1);	
		} else
		{
			this.name = name;
		}
	}
	public XName(String ns, String name)
	{
		nspace = ns;
		this.name = name;
	}
	public String getName()
	{
		return name;
	}

	public String getNamespace()
	{
		return nspace;
	}

	public String toString()
	{
		return new StringBuffer()
				.append((nspace != null ? new StringBuffer().append(nspace).append(":").toString()
						: ""))
				.append(name)
						.toString();
	}

	public static void main(String[] args)
	{
		XName XName = new XName("space","name");
		System.out.print(XName.toString());

		
	}
}
