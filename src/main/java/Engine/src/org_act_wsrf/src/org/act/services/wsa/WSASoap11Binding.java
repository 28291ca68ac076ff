package Engine.src.org_act_wsrf.src.org.act.services.wsa;

/**
 * The Class WSASoap11Binding.
 */
public class WSASoap11Binding extends WSASoapBinding implements IWSASoap11Binding {

	/**
	 * Text of the Error thrown by every constructor of this class; each one reaches it through
	 * unresolved().
	 */
	private static final String PROBLEMS = "Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n\tThe import org.beltavex cannot be resolved\n\tThe hierarchy of the type WSASoap11Binding is inconsistent\n\tQName cannot be resolved to a type\n";

	/**
	 * Instantiates a new wSA11 binding.
	 */
	public WSASoap11Binding() {
		// unresolved() runs while the argument to super is evaluated, so it throws before
		// WSASoapBinding's constructor starts and no instance is ever created.
		super(unresolved());
	}

	/**
	 * Instantiates a new wSA11 binding.
	 * 
	 * @param name
	 *            the name
	 */
	public WSASoap11Binding(String name) {
		super(unresolved());
	}

	/**
	 * Instantiates a new wSA11 binding.
	 * 
	 * @param namespace
	 *            the namespace
	 * @param name
	 *            the name
	 */
	public WSASoap11Binding(String namespace, String name) {
		super(unresolved(), name);
	}

	// Throws before the superclass constructor runs.
	private static String unresolved() {
		throw new Error(PROBLEMS);
	}
}
