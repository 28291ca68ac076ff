/*
 * Declares one constructor taking a qualified-name string and a value; its body throws
 * java.lang.Error with a fixed message, so new BaseFaultAttribute(...) never returns an instance
 * for any arguments, null included.
 */
package Engine.src.org_act_wsrf.src.org.act.wsrf.basefaults;

public class BaseFaultAttribute {

	public BaseFaultAttribute(String qName, String value) {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tThe import org.beltavex cannot be resolved\n" +
				"\tAttribute cannot be resolved to a type\n" +
				"\tQName cannot be resolved to a type\n" +
				"\tThe constructor Object(String, String) is undefined\n");
	}

}
