package Engine.src.org_act_wsrf.src.org.act.services.wsa;

/**
 * The Class WSAWsdl11Binding.
 */
public class WSAWsdl11Binding extends WSAWsdlBinding implements IWSAWsdl11Binding {

	/**
	 * Text of the Error thrown by every constructor of this class.
	 */
	private static final String PROBLEMS = "Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n\tThe import org.beltavex cannot be resolved\n\tThe hierarchy of the type WSAWsdl11Binding is inconsistent\n\tQName cannot be resolved to a type\n";

	/**
	 * Instantiates a new wSA wsdl11 binding.
	 */
	public WSAWsdl11Binding() {
		// unresolved() throws while the super argument is evaluated, so WSAWsdlBinding's
		// constructor never starts and no instance is created.
		super(unresolved());
	}

	/**
	 * Instantiates a new wSA wsdl11 binding.
	 * 
	 * @param name
	 *            the name
	 */
	public WSAWsdl11Binding(String name) {
		super(unresolved());
	}

	/**
	 * Instantiates a new wSA wsdl11 binding.
	 * 
	 * @param namespace
	 *            the namespace
	 * @param name
	 *            the name
	 */
	public WSAWsdl11Binding(String namespace, String name) {
		super(unresolved(), name);
	}

	// Throws before the superclass constructor runs.
	private static String unresolved() {
		throw new Error(PROBLEMS);
	}

}
