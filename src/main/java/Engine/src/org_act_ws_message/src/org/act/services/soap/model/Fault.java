/*
 * Declares three constructors, for no arguments, a namespace, or a namespace and a name. Each
 * throws java.lang.Error as its sole action. Because every constructor throws and subclasses must
 * call one of them, no Fault instance can be created. Error is unchecked, so code calling these
 * constructors need not declare or catch it.
 */
package Engine.src.org_act_ws_message.src.org.act.services.soap.model;

// The class was built with unresolved compilation problems, so construction always fails.
public class Fault {
	
	/**
	 * Completes abruptly on entry, so new Fault() never gives the caller an object.
	 */
	public Fault() {
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.soap.model\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tMetaset cannot be resolved to a type\n\tThe constructor Object(String) is undefined\n\tQName cannot be resolved to a type\n\tThe constructor Object(String, String) is undefined\n");
	}

	/**
	 * Does not inspect nameSpaceUrl, so null, empty and valid namespaces all lead to the same
	 * Error.
	 */
	public Fault(String nameSpaceUrl) {
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.soap.model\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tMetaset cannot be resolved to a type\n\tThe constructor Object(String) is undefined\n\tQName cannot be resolved to a type\n\tThe constructor Object(String, String) is undefined\n");
	}
	
	
	/**
	 * Shares the exact message text of the other overloads. Distinguishing which constructor
	 * failed therefore requires the stack trace, not getMessage().
	 */
	public Fault(String nameSpaceUrl, String name) {
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.soap.model\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tMetaset cannot be resolved to a type\n\tThe constructor Object(String) is undefined\n\tQName cannot be resolved to a type\n\tThe constructor Object(String, String) is undefined\n");
	}
}
