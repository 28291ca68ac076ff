package Engine.src.org_act_wsrf.src.org.act.services.wsa;

/**
 * The Class WsaFaultSoap12.
 */
public class WsaFaultSoap12 extends WsaFault {

	/**
	 * Text of the Error thrown by every constructor of this class.
	 */
	private static final String PROBLEMS = "Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n\tThe import org.beltavex cannot be resolved\n\tThe hierarchy of the type WsaFaultSoap12 is inconsistent\n\tQName cannot be resolved to a type\n";

	/**
	 * Instantiates a new wsa fault soap12.
	 */
	public WsaFaultSoap12() {
		// unresolved() throws while the super argument is evaluated, so WsaFault's constructor
		// never runs and no instance is created.
		super(unresolved());
	}

	/**
	 * Instantiates a new wsa fault soap12.
	 * 
	 * @param namespace_prefix
	 *            the namespace_prefix
	 */
	public WsaFaultSoap12(String namespace_prefix) {
		super(unresolved());
	}

	/**
	 * Instantiates a new wsa fault soap12.
	 * 
	 * @param namespace
	 *            the namespace
	 * @param prefix
	 *            the prefix
	 */
	public WsaFaultSoap12(String namespace, String prefix) {
		super(unresolved(), prefix);
	}

	// Throws before the superclass constructor runs.
	private static String unresolved() {
		// Returns String only so the call can be the argument of super(...); it never returns
		// normally.
		throw new Error(PROBLEMS);
	}
}
