/*
 * Throws an Error from every constructor, so no caller can instantiate Metadata. The class is
 * public, non-final and holds no state.
 */
package Engine.src.org_act_wsrf.src.org.act.services.wsa;

public class Metadata {
	
	/**
	 * Any subclass's constructors run one of these first, and so they throw too.
	 */
	public Metadata(){
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tThe constructor Object(String) is undefined\n"
				+ "\tQName cannot be resolved to a type\n"
				+ "\tThe constructor Object(String, String) is undefined\n");
	}
	
	/**
	 * name never influences the outcome: empty, null and ordinary strings all end in the same
	 * Error.
	 */
	public Metadata(String name) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tThe constructor Object(String) is undefined\n"
				+ "\tQName cannot be resolved to a type\n"
				+ "\tThe constructor Object(String, String) is undefined\n");
	}
	
	/**
	 * Behaves identically with two arguments: both are ignored, and the same message is thrown.
	 */
	public Metadata(String namespace, String name) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tThe constructor Object(String) is undefined\n"
				+ "\tQName cannot be resolved to a type\n"
				+ "\tThe constructor Object(String, String) is undefined\n");
	}

}
