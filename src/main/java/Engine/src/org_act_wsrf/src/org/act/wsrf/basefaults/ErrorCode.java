/*
 * Declares three constructors: no arguments, a name, and a namespace plus name. Each throws
 * java.lang.Error with a fixed message whatever the arguments, so no ErrorCode instance is ever
 * produced and callers receive the Error instead.
 */
package Engine.src.org_act_wsrf.src.org.act.wsrf.basefaults;

/**
 * The class is not final, so subclasses may be declared. Their constructors must chain to one of
 * these three, so they throw the same way.
 */
public class ErrorCode {

	/**
	 * A catch (Exception e) block does not stop this, because Error sits beside Exception under
	 * Throwable rather than below it.
	 */
	public ErrorCode() {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tMetaset cannot be resolved to a type\n" +
				"\tThe constructor Object(String) is undefined\n" +
				"\tQName cannot be resolved to a type\n" +
				"\tThe constructor Object(String, String) is undefined\n");
	}

	public ErrorCode(String name) {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tMetaset cannot be resolved to a type\n" +
				"\tThe constructor Object(String) is undefined\n" +
				"\tQName cannot be resolved to a type\n" +
				"\tThe constructor Object(String, String) is undefined\n");
	}

	public ErrorCode(String namespace, String name) {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tMetaset cannot be resolved to a type\n" +
				"\tThe constructor Object(String) is undefined\n" +
				"\tQName cannot be resolved to a type\n" +
				"\tThe constructor Object(String, String) is undefined\n");
	}

}
