/*
 * Keeps a Map and a Vector side by side. Keyed put, get and remove sit alongside positional
 * insertElementAt, elementAt, getIndex and size. Every method and the constructor throw
 * java.lang.Error, so no keyed or positional lookup returns a value.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.util;

import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class XVector {
    /**
     * Both containers start null and are package-private, so classes in this package can reach
     * them directly.
     */
    Map hashTable=null;
    Vector vector=null;

    public XVector() {
		throw new Error("Unresolved compilation problem: \n"
				+ "	The declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.util\n");
	}

    public void put(Object key, Object value) {
		throw new Error("Unresolved compilation problem: \n");
    }
    public Object get(Object key) {
		throw new Error("Unresolved compilation problem: \n");
    }

    public Object remove(Object key) {
		throw new Error("Unresolved compilation problem: \n");

    }
    /**
     * ArrayIndexOutOfBoundsException is unchecked, so this throws clause forces nothing on
     * callers. The body throws Error whatever the index.
     */
    public void insertElementAt(Object key, Object val, int index) throws ArrayIndexOutOfBoundsException {
		throw new Error("Unresolved compilation problem: \n");
    }

    public Set keySet() {
		throw new Error("Unresolved compilation problem: \n");
    }

    public int getIndex(Object key) {
		throw new Error("Unresolved compilation problem: \n");
    }
    public int size() {
		throw new Error("Unresolved compilation problem: \n");
    }
    public Object elementAt(int pos){
		throw new Error("Unresolved compilation problem: \n");
    }

	/**
	 * Declared to return a java.util.Vector, but the body throws before returning anything.
	 */
	public Vector getElements() {
		throw new Error("Unresolved compilation problem: \n");
    }
    public static void main(String args[]){
		throw new Error("Unresolved compilation problem: \n");
  }
}
