/*
 * Multimap in which each key holds a Vector of every value put under it, in put order. The inner
 * Hashtable is created on the first put, so before any put, get, getSingle, keySet and toString
 * all return null.
 */
package org.beltavex.services.transaction.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class XHashtable
{
	Hashtable xHashtable = null;

	public void put(Object key, Object val)
	{
		if (xHashtable == null)
			xHashtable = new Hashtable();

		Vector v = (Vector) xHashtable.get(key);
		if (v == null)
			v = new Vector();
		v.addElement(val);
		// Needed for a newly created Vector; for an existing one it re-stores the same Vector.
		xHashtable.put(key, v);
	}

	public Vector get(Object key)
	{
		return xHashtable == null ? null : (Vector) xHashtable.get(key);
	}

	public Object getSingle(Object key)
	{
		if (xHashtable == null)
			return null;

		Vector v = get(key);
		return v == null ? null : v.elementAt(0);
	}

	public Object getSingle(Object key, int pos)
	{
		if (xHashtable == null || pos < 0)
			return null;

		Vector v = get(key);
		// A pos outside the Vector gives null instead of an exception.
		return (v == null || v.size() <= pos) ? null : v.elementAt(pos);
	}

	public Set keySet()
	{
		return xHashtable == null ? null : xHashtable.keySet();
	}

	

	public String toString()
	{
		if (xHashtable == null)
			return null;

		StringBuffer buf = new StringBuffer();
		Iterator keys = xHashtable.keySet().iterator();
		while (keys.hasNext())
		{
			Object key = keys.next();
			Vector v = (Vector) xHashtable.get(key);
			// Writes one "key=value" line per stored value, so a key with three values prints
			// three lines.
			for (int i = 0; i < v.size(); ++i)
			{
				buf.append(new StringBuffer()
						.append(key)
						.append("=")
						.append(v.elementAt(i))
							.append("\n")
						.toString());
			}
		}
		return buf.toString();
	}

	
	public static void main(String[] args)
	{
		XHashtable hashtable = new XHashtable();

	}
}
