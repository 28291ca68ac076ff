/*
 * Holds five public string constants and a constructor that throws an Error, so the class serves
 * only to hold named values that are reached statically. Being final with no constructor that
 * returns, it can be neither subclassed nor instantiated.
 */
package Engine.src.org_act_wsrf.src.org.act.services.wsa;

public final class WSAFaultUtil
{
	/**
	 * Each constant is a static final String initialized from a literal, which makes it a
	 * compile-time constant. Its value is inlined into every class that reads it, so changing one
	 * means rebuilding those readers, and reading it never initializes this class or runs its
	 * constructor.
	 */
	public final static String invMessAdProp   = "wsa:InvalidMessageAddressingProperty";
	/**
	 * All five values share the literal prefix "wsa:", so an equals comparison against them
	 * matches only text that carries that same prefix.
	 */
	public final static String invAddPropReq   = "wsa:MessageAddressingPropertyRequired";
	public final static String invDestUnreach  = "wsa:DestinationUnreachable" ;
	public final static String invActNotSupp   = "wsa:ActionNotSupported" ;
	public final static String invEndponitUnavail   = "wsa:EndpointUnavailable" ;
	
	

	/**
	 * Calling this always throws. The constants above stay usable because static access needs no
	 * instance.
	 */
	public WSAFaultUtil(){
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tEnvelope cannot be resolved to a type\n"
				+ "\tEnvelope cannot be resolved to a type\n"
				+ "\tEnvelope cannot be resolved to a type\n"
				+ "\tFaultCode cannot be resolved to a type\n"
				+ "\tFaultCode cannot be resolved to a type\n"
				+ "\tFaultString cannot be resolved to a type\n"
				+ "\tFaultString cannot be resolved to a type\n"
				+ "\tSoapAttribute cannot be resolved to a type\n"
				+ "\tSoapQName cannot be resolved to a type\n"
				+ "\tBody cannot be resolved to a type\n"
				+ "\tBody cannot be resolved to a type\n"
				+ "\tEnvelope cannot be resolved to a type\n"
				+ "\tEnvelope cannot be resolved to a type\n"
				+ "\tCode cannot be resolved to a type\n"
				+ "\tCode cannot be resolved to a type\n"
				+ "\tValue cannot be resolved to a type\n"
				+ "\tValue cannot be resolved to a type\n"
				+ "\tSubCode cannot be resolved to a type\n"
				+ "\tSubCode cannot be resolved to a type\n"
				+ "\tValue cannot be resolved to a type\n"
				+ "\tValue cannot be resolved to a type\n"
				+ "\tReason cannot be resolved to a type\n"
				+ "\tReason cannot be resolved to a type\n"
				+ "\tText cannot be resolved to a type\n"
				+ "\tText cannot be resolved to a type\n"
				+ "\tSoapAttribute cannot be resolved to a type\n"
				+ "\tSoapQName cannot be resolved to a type\n"
				+ "\tDetail cannot be resolved to a type\n"
				+ "\tDetail cannot be resolved to a type\n"
				+ "\tBody cannot be resolved to a type\n"
				+ "\tBody cannot be resolved to a type\n");
	}

}
