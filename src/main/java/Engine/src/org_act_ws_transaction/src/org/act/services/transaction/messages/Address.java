/*
 * Holds three private String fields for an address, but no method completes: the only constructor,
 * both address accessors and main each throw java.lang.Error with a fixed message. Since the sole
 * constructor throws, no constructor call, whether for Address or for any subclass, hands back an
 * object, so the fields are never read or written at run time.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

public class Address {
	
	private String protocol;
	private String address;
	private String addinfo;
	
	/**
	 * Throws java.lang.Error unconditionally. Error is unchecked and is not a subclass of
	 * Exception, so a catch (Exception e) around new Address(...) does not stop it.
	 */
	public Address(String address) {
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.messages\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tXElement cannot be resolved to a type\n\tXHashtable cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tQName cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tQName cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tQName cannot be resolved to a type\n\tXElement cannot be resolved to a type\n\tBTPUtil cannot be resolved\n\tThe method toXml() is undefined for the type Address\n\tThe method toXml() is undefined for the type Address\n");
	}
	
	/**
	 * Throws without storing add. getAddress throws too, so no value set here can be read back.
	 */
	public void setAddress(String add) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public String getAddress() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public static void main( String[] args ) {
		throw new Error("Unresolved compilation problems: \n\tXElement cannot be resolved to a type\n\tBTPUtil cannot be resolved\n\tThe method toXml() is undefined for the type Address\n\tThe method toXml() is undefined for the type Address\n");
	}
}
