package Engine.src.org_act_wsrf.src.org.act.services.wsa;

/**
 * The Class WSAWsdlBinding.
 */
public class WSAWsdlBinding extends WSAddressing implements IWSAWsdlBinding {

	/**
	 * Text of the Error thrown by every constructor of this class.
	 */
	private static final String PROBLEMS = "Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n\tThe import org.beltavex cannot be resolved\n\tThe hierarchy of the type WSAWsdlBinding is inconsistent\n\tQName cannot be resolved to a type\n";

	/**
	 * Instantiates a new wSA wsdl binding.
	 */
	public WSAWsdlBinding() {
		// Throws before WSAddressing's constructor runs; subclass constructors throw from their
		// own unresolved() before reaching here.
		super(unresolved());
	}

	/**
	 * Instantiates a new wSA wsdl binding.
	 * 
	 * @param name
	 *            the name
	 */
	public WSAWsdlBinding(String name) {
		super(unresolved());
	}

	/**
	 * Instantiates a new wSA wsdl binding.
	 * 
	 * @param namespace
	 *            the namespace
	 * @param name
	 *            the name
	 */
	public WSAWsdlBinding(String namespace, String name) {
		super(unresolved(), name);
	}

	// Throws before the superclass constructor runs.
	private static String unresolved() {
		throw new Error(PROBLEMS);
	}

}
