/*
 * Wraps a java.util.Hashtable field and exposes put, a get that returns a Vector, positional
 * single lookups, keySet and toString. Every one of them, plus the constructor, throws
 * java.lang.Error.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.util;

import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class XHashtable {
    /**
     * Set to null by its initializer, which runs before the constructor body throws.
     */
    Hashtable xHashtable = null;

	public XHashtable() {
		throw new Error("Unresolved compilation problem: \n"
				+ "	The declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.util\n");
	}

    public void put(Object key, Object val){
		throw new Error("Unresolved compilation problem: \n");
    }

    public Vector get(Object key){
		throw new Error("Unresolved compilation problem: \n");
    }

    public Object getSingle(Object key){
		throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Overloads getSingle with an int position. Java picks this version only when a second int
     * argument is passed; otherwise the one-argument form above is chosen.
     */
    public Object getSingle(Object key, int pos) {
		throw new Error("Unresolved compilation problem: \n");

    }


    public Set keySet(){
		throw new Error("Unresolved compilation problem: \n");

    }

    @Override
    public String toString(){
		throw new Error("Unresolved compilation problem: \n");
    }

  public static void main(String args[]){
		throw new Error("Unresolved compilation problem: \n");
  }
}
