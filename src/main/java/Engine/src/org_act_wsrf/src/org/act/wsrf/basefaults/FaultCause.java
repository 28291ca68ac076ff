/*
 * Concrete subclass of BaseFault with three constructors: no arguments, a name, and a namespace
 * plus name. Each body throws java.lang.Error with a fixed message, so no FaultCause instance is
 * ever returned.
 */
package Engine.src.org_act_wsrf.src.org.act.wsrf.basefaults;

/**
 * Subclasses must chain to one of these constructors and therefore also throw.
 */
public class FaultCause extends BaseFault {

	/**
	 * catch (Exception e) does not intercept the Error thrown here.
	 */
	public FaultCause() {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe hierarchy of the type FaultCause is inconsistent\n" +
				"\tQName cannot be resolved to a type\n");
	}

	public FaultCause(String name) {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe hierarchy of the type FaultCause is inconsistent\n" +
				"\tQName cannot be resolved to a type\n");
	}

	public FaultCause(String namespace, String name) {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe hierarchy of the type FaultCause is inconsistent\n" +
				"\tQName cannot be resolved to a type\n");
	}
}
