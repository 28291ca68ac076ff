/*
 * Pairs an optional namespace string with a name. One constructor takes only a name and another
 * takes both, and all constructors and accessors throw java.lang.Error.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.util;

public class XName {
    /**
     * Both fields are package-private and explicitly null, the same value Java would give them by
     * default.
     */
    String nspace=null;
    String name=null;

	public XName(String name) {
		throw new Error("Unresolved compilation problem: \n"
				+ "	The declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.util\n");
	}
	public XName(String ns, String name){
		throw new Error("Unresolved compilation problem: \n"
				+ "	The declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.util\n");
    };
	/**
	 * The semicolon after each of these bodies is an empty member declaration, which Java allows
	 * and ignores.
	 */
	public String getName(){
		throw new Error("Unresolved compilation problem: \n");
    };
	public String getNamespace(){
		throw new Error("Unresolved compilation problem: \n");
    };

    @Override
    public String toString(){
		throw new Error("Unresolved compilation problem: \n");
    };

  public static void main(String args[]){
		throw new Error("Unresolved compilation problem: \n");
  }
}
