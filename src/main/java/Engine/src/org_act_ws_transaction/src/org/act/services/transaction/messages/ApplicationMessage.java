/*
 * Extends Message with an opName field for an operation name, but the constructor taking an XML
 * string, getOperationName and main each throw java.lang.Error, so none of them returns normally.
 * The constructor first passes null and 0 to Message, since Java requires that call before
 * anything else, and then throws, leaving opName unset.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

public class ApplicationMessage extends Message {
	
	String opName;

	/**
	 * The xml argument is ignored: the body throws without reading it, so its content, even null,
	 * makes no difference.
	 */
	public ApplicationMessage(String xml) {
		super(null, 0);
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.messages\n\tThe import org.beltavex cannot be resolved\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\txml_ cannot be resolved\n\txml_ cannot be resolved\n\tMessageUtil cannot be resolved\n\txml_ cannot be resolved\n\txml_ cannot be resolved\n\tparam cannot be resolved\n\tXElement cannot be resolved to a type\n\txml_ cannot be resolved\n\txml_ cannot be resolved\n\tXElement cannot be resolved to a type\n\txml_ cannot be resolved\n\txml_ cannot be resolved\n\txml_ cannot be resolved\n\tparam cannot be resolved\n\tXElement cannot be resolved to a type\n\txml_ cannot be resolved\n\tXElement cannot be resolved to a type\n\tparam cannot be resolved or is not a field\n\tXElement cannot be resolved to a type\n\txml_ cannot be resolved\n\tXElement cannot be resolved to a type\n\tThe method getParamElement() is undefined for the type ApplicationMessage\n");
	}
	
	public String getOperationName() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	/**
	 * Static, so it runs without an instance, yet it throws java.lang.Error at once.
	 */
	public static void main( String[] args )
    {
		throw new Error("Unresolved compilation problems: \n\tXElement cannot be resolved to a type\n\tThe method getParamElement() is undefined for the type ApplicationMessage\n");
    }
    
   
}
