/*
 * Abstract subclass of BaseFault with three constructor overloads: no arguments, a name, and a
 * namespace plus name. Each body throws java.lang.Error with a fixed message. Every subclass
 * constructor must chain to one of these, so no concrete subclass can finish construction either.
 */
package Engine.src.org_act_wsrf.src.org.act.wsrf.basefaults;

public abstract class BaseFaultExtension extends BaseFault {

	/**
	 * Error does not extend Exception, so a handler written as catch (Exception e) around a
	 * subclass constructor lets it pass through.
	 */
	public BaseFaultExtension() {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe hierarchy of the type BaseFaultExtension is inconsistent\n" +
				"\tQName cannot be resolved to a type\n");
	}

	public BaseFaultExtension(String name) {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe hierarchy of the type BaseFaultExtension is inconsistent\n" +
				"\tQName cannot be resolved to a type\n");
	}

	public BaseFaultExtension(String namespace, String name) {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe hierarchy of the type BaseFaultExtension is inconsistent\n" +
				"\tQName cannot be resolved to a type\n");
	}
}
