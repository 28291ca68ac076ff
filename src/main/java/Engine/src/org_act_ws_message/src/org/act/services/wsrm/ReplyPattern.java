/*
 * Declares a type with three constructors (none, an element name, and a namespace with an element
 * name). Each of them throws java.lang.Error with the same fixed multi-line text, so any attempt
 * to construct one ends in that Error and no instance is returned.
 */
package Engine.src.org_act_ws_message.src.org.act.services.wsrm;

/**
 * Object is the superclass, so Object() runs implicitly before each throw.
 */
public class ReplyPattern  extends Object{

	private int has_inconsistent_hierarchy;

	/**
	 * No-arg constructor
	 */
	public ReplyPattern()
	{
		// The Error is unchecked and not an Exception; only a catch of Error or Throwable stops
		// it.
		throw new Error("Unresolved compilation problems: \n" +
			"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n" + 
			"	The import org.beltavex cannot be resolved\n" + 
			"	The import org.beltavex cannot be resolved\n" + 
			"	Metaset cannot be resolved to a type\n" + 
			"	The constructor Object(String) is undefined\n" + 
			"	QName cannot be resolved to a type\n" + 
			"	The constructor Object(String, String) is undefined\n");
	}

	/**
	 * @param a_elementName
	 */
	public ReplyPattern(String a_elementName)
	{
		// The element name has no influence; null, empty and ordinary values all reach the same
		// throw.
		throw new Error("Unresolved compilation problems: \n" +
				"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n" + 
				"	The import org.beltavex cannot be resolved\n" + 
				"	The import org.beltavex cannot be resolved\n" + 
				"	Metaset cannot be resolved to a type\n" + 
				"	The constructor Object(String) is undefined\n" + 
				"	QName cannot be resolved to a type\n" + 
				"	The constructor Object(String, String) is undefined\n");
	}

	/**
	 * @param namespace
	 * @param elementName
	 */
	public ReplyPattern(String namespace, String elementName)
	{
		// Neither namespace nor elementName is read, and the Error text matches the other
		// constructors exactly.
		throw new Error("Unresolved compilation problems: \n" +
				"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n" + 
				"	The import org.beltavex cannot be resolved\n" + 
				"	The import org.beltavex cannot be resolved\n" + 
				"	Metaset cannot be resolved to a type\n" + 
				"	The constructor Object(String) is undefined\n" + 
				"	QName cannot be resolved to a type\n" + 
				"	The constructor Object(String, String) is undefined\n");
	}

}
