/*
 * Holds public string constants: a Debug flag, two SOAP envelope namespaces, the addressing and
 * addressing-WSDL namespaces, the XML Schema namespace, and feature URIs. The class is final and
 * its constructor throws, so the constants are reachable only through the class name.
 */
package Engine.src.org_act_wsrf.src.org.act.services.wsa;

/**
 * The Class WSAddressingUtil.
 */
final public class WSAddressingUtil {
	/* The Constant Debug. */
	final public static boolean Debug = true;
	/* The Constant S. */
	final public static String S = "http://www.w3.org/2003/05/soap-envelope";
	/* The Constant S11. */
	final public static String S11 = "http://schemas.xmlsoap.org/soap/envelope/";
	/* The Constant wsa. */
	final public static String wsa = "http://www.w3.org/2005/03/addressing";
	/** The Constant wswa. */
	final public static String wswa = "http://www.w3.org/2005/03/addressing/wsdl";

	/** The Constant xs. */
	final public static String xs = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Each feature URI extends wsa with "/feature/" but is written as its own literal, so changing
	 * wsa does not update them.
	 */
	final public static String destination = "http://www.w3.org/2005/03/addressing/feature/Destination";
	final public static String sourceendpoint = "http://www.w3.org/2005/03/addressing/feature/SourceEndpoint";
	final public static String replyendpoint = "http://www.w3.org/2005/03/addressing/feature/ReplyEndpoint";
	/* Fault reply */
	final public static String faultendpoint = "http://www.w3.org/2005/03/addressing/feature/FaultEndpoint";
	/* wsa:MessageID */
	final public static String messageId = "http://www.w3.org/2005/03/addressing/feature/MessageId";

	final public static String relationship = "http://www.w3.org/2005/03/addressing/feature/Relationship";

	final public static String referenceparameters= "http://www.w3.org/2005/03/addressing/feature/ReferenceParameters";
	
	final public static String action = "http://www.w3.org/2005/03/addressing/feature/Action";

	/**
	 * Any instantiation throws Error. The fields are compile-time constants, so reading them never
	 * runs this constructor, and callers hold inlined copies that only pick up changes when
	 * recompiled.
	 */
	public WSAddressingUtil() {
		throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n");
	}

}
