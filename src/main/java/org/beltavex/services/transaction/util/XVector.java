/*
 * Ordered map that keeps values in a Vector for positional access and maps each key to its
 * position in a HashMap. put appends, while remove and insertElementAt go through shiftPositions
 * so that each stored position keeps matching its value's slot. Putting an existing key leaves the
 * old value in the Vector and points the key at the new one.
 */
package org.beltavex.services.transaction.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class XVector
{
	Map hashTable = new HashMap();

	Vector vector = new Vector();

	public XVector()
	{
		
	}
	public void put(Object key, Object value)
	{
		vector.add(value);
		// The new value's position is the last slot, size minus one.
		hashTable.put(key, new Integer(vector.size() - 1));
	}

	public Object get(Object key)
	{
		Integer i = (Integer) hashTable.get(key);
		if (i == null)
			return null;
		return vector.get(i.intValue());
	}

	public Object remove(Object key)
	{
		Integer i = (Integer) hashTable.remove(key);
		if (i == null)
			return null;
		Object removed = vector.remove(i.intValue());
		// Removing slot 1 of [a,b,c] moves c's stored position from 2 to 1.
		shiftPositions(i.intValue() + 1, -1);
		return removed;
	}

	private void shiftPositions(int from, int delta)
	{
		for (Iterator it = hashTable.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry) it.next();
			int p = ((Integer) e.getValue()).intValue();
			if (p >= from)
				e.setValue(new Integer(p + delta));
		}
	}

	public void insertElementAt(Object key, Object val, int index)
			throws ArrayIndexOutOfBoundsException
	{

		// Vector throws for an index beyond size before the map is touched.
		vector.insertElementAt(val, index);

		// Shifting before the put leaves the new key's own position unshifted.
		shiftPositions(index, 1);
		hashTable.put(key, new Integer(index));
	}

	public Set keySet()
	{
		return hashTable.keySet();
	}

	public int getIndex(Object key)
	{
		Integer val = (Integer) hashTable.get(key);
		return val == null ? -1 : val.intValue();
	}
	public int size()
	{
		return vector.size();
	}

	public Object elementAt(int pos)
	{
		return vector.elementAt(pos);
	}
	public Vector getElements(){return vector;}
	public static void main(String[] args)
	{
		XVector XVector = new XVector();
		

	}
	

}
