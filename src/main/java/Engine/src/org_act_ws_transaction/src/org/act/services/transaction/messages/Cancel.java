/*
 * Extends Message with a private inferiorIdentifier_ string and two constructors, one of which
 * takes the identifier. Both constructors, the accessors and main each throw java.lang.Error.
 * Because every constructor throws, no constructor call hands back a Cancel object, so the
 * accessors are never reached on an instance.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

public class Cancel extends Message{
	private String inferiorIdentifier_;
	
	public Cancel() {
		super(null, 0);
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.messages\n\tThe import org.beltavex cannot be resolved\n\tXElement cannot be resolved to a type\n\tXHashtable cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tThe method toXml() is undefined for the type Cancel\n");
	}
	
	/**
	 * Throws before storing inferiorID, so passing an identifier here ends the same way as the
	 * no-argument constructor.
	 */
	public Cancel(String inferiorID) {
		super(null, 0);
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.messages\n\tThe import org.beltavex cannot be resolved\n\tXElement cannot be resolved to a type\n\tXHashtable cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tThe method toXml() is undefined for the type Cancel\n");
	}
	
	/**
	 * Takes a uri string but throws before assigning it to inferiorIdentifier_.
	 */
	public void setInferiorIdentifier(String uri) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public String getInferiorIdentifier() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public static void main( String[] args )
    {
		throw new Error("Unresolved compilation problem: \n\tThe method toXml() is undefined for the type Cancel\n");
    }


}
