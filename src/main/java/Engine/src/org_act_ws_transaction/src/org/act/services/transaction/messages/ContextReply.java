/*
 * Extends Message with a superior identifier, a completion status string and an inferior
 * identifier, plus four public static strings named for completion outcomes. The two-string
 * constructor, the getters, setInferiorId and main each throw java.lang.Error, so none of them
 * returns a value. The static fields need no instance, so they stay reachable even though no
 * constructor call hands back a ContextReply.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

public class ContextReply extends Message{

	/**
	 * These four are public, static and not final, so they start as null by Java's defaults and
	 * any class can reassign them. Every reader shares the same values, and this class adds no
	 * synchronization around them.
	 */
	public static String ContextReply_completed;
	public static String ContextReply_repudiated;
	public static String ContextReply_incomplete;
	public static String ContextReply_related;
	private String supid_;
	private String completion_ ;
	private String inferiorId;
	
	/**
	 * Throws before storing supid or compl, so neither argument is kept.
	 */
	public ContextReply(String supid, String compl) {
		super(null, 0);
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.messages\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tXElement cannot be resolved to a type\n\tXHashtable cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tThe method toXml() is undefined for the type ContextReply\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tAttribute cannot be resolved to a type\n\tQName cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tQName cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tQName cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tQName cannot be resolved to a type\n");
	}
	
	public String getSuperiorIdentifier() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getCompletionStatus() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void setInferiorId(String infId) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public String getInferiorId() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public static void main( String[] args )
    {
		throw new Error("Unresolved compilation problem: \n\tThe method toXml() is undefined for the type ContextReply\n");
    }
    
}
