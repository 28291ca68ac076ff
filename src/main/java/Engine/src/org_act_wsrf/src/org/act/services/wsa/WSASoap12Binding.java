/*
 * Each of the three constructors and main throw java.lang.Error. The constructors call the static
 * helper unresolved() while building the argument list for super(...). The Error is therefore
 * raised before WSASoapBinding's constructor or any instance initializer runs, and no object is
 * ever produced.
 */
package Engine.src.org_act_wsrf.src.org.act.services.wsa;

/**
 * The Class WSASoap12Binding.
 */
public class WSASoap12Binding extends WSASoapBinding implements IWSASoap12Binding {

	/**
	 * Message used by all three constructors through unresolved(); main throws its own shorter
	 * message instead.
	 */
	private static final String PROBLEMS = "Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe hierarchy of the type WSASoap12Binding is inconsistent\n\tQName cannot be resolved to a type\n\tEnvelope cannot be resolved to a type\n\tEnvelope cannot be resolved to a type\n\tEnvelope cannot be resolved to a type\n\tSoapAttribute cannot be resolved to a type\n\tSoapQName cannot be resolved to a type\n\tSoapAttribute cannot be resolved to a type\n\tSoapQName cannot be resolved to a type\n\tHeader cannot be resolved to a type\n\tHeader cannot be resolved to a type\n\tThe method setValue(String) is undefined for the type MessageID\n\tThe method setValue(String) is undefined for the type Address\n\tThe method add(Address) is undefined for the type ReplyTo\n\tThe method setValue(String) is undefined for the type To\n\tThe method setValue(String) is undefined for the type Action\n\tBody cannot be resolved to a type\n\tBody cannot be resolved to a type\n\tEnvelope cannot be resolved to a type\n\tThe method sample() is undefined for the type WSASoap12Binding\n";

	/**
	 * Instantiates a new wSA12 binding.
	 */
	public WSASoap12Binding() {
		// unresolved() has to appear as an expression because Java requires super(...) to be the
		// first statement, so a plain throw could not come before it.
		super(unresolved());
	}

	/**
	 * Instantiates a new wSA12 binding.
	 * 
	 * @param name
	 *            the name
	 */
	public WSASoap12Binding(String name) {
		// name is not passed on, and the single-argument super call is never reached.
		super(unresolved());
	}

	/**
	 * Instantiates a new wSA12 binding.
	 * 
	 * @param namespace
	 *            the namespace
	 * @param name
	 *            the name
	 */
	public WSASoap12Binding(String namespace, String name) {
		// Only name is forwarded, as the second argument. namespace is unused, and the call still
		// never completes because its first argument throws.
		super(unresolved(), name);
	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
		// Throws at once, so running this class from the command line ends with an uncaught Error.
		throw new Error("Unresolved compilation problems: \n\tEnvelope cannot be resolved to a type\n\tThe method sample() is undefined for the type WSASoap12Binding\n");
	}

	// Throws before the superclass constructor runs.
	private static String unresolved() {
		// Its String return type lets it stand as a super argument; it never returns normally.
		throw new Error(PROBLEMS);
	}

}
