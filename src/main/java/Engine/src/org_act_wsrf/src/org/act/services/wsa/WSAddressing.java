package Engine.src.org_act_wsrf.src.org.act.services.wsa;

/**
 * The Class WSAddressing.
 */
public class WSAddressing implements IWSAddressing {

	/**
	 * Shared text for the three constructors, which throw directly because the only superclass is
	 * Object.
	 */
	private static final String PROBLEMS = "Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tMetaset cannot be resolved to a type\n\tThe method assertEquals(int, int) is undefined for the type WsaAssert\n\tThe constructor Object(String) is undefined\n\tQName cannot be resolved to a type\n\tThe constructor Object(String, String) is undefined\n\tThe method toXML() is undefined for the type Object\n";

	/**
	 * Instantiates a new wSA addressing.
	 */
	public WSAddressing() {
		// Every constructor throws, and any subclass constructor must call one of them, so no
		// instance of this class or a subclass can exist.
		throw new Error(PROBLEMS);
	}

	/**
	 * Instantiates a new wSA addressing.
	 * 
	 * @param name
	 *            the name
	 */
	public WSAddressing(String name) {
		throw new Error(PROBLEMS);
	}

	/**
	 * Instantiates a new wSA addressing.
	 * 
	 * @param namespace
	 *            the namespace
	 * @param name
	 *            the name
	 */
	public WSAddressing(String namespace, String name) {
		throw new Error(PROBLEMS);
	}

	/**
	 * Always throws Error with its own message; since no instance can exist, it can never be
	 * called.
	 */
	public String toXML() {
		throw new Error("Unresolved compilation problem: \n\tThe method toXML() is undefined for the type Object\n");
	}

}
