/*
 * Checked exception whose two constructors and its toString each throw an Error instead of
 * completing normally. Any attempt to create the exception, with or without a message, ends in an
 * Error during the new expression, so the throw statement that would raise
 * UnableToModifyResourceProperty never runs. Handlers for this type or for Exception do not catch
 * that Error, since Error sits beside Exception under Throwable rather than beneath it.
 */
package Engine.src.org_act_wsrf.src.org.act.wsrf.resourceproperties.faults;

public class UnableToModifyResourceProperty extends Exception{

	/**
	 * Calls the no-argument Exception constructor first, as Java demands, then throws, so the
	 * expression new UnableToModifyResourceProperty() yields an Error rather than an object.
	 */
	public UnableToModifyResourceProperty(){
		super();
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.resourceproperties.faults\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tBaseFault cannot be resolved to a type\n\tBaseFault cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tTimestamp cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tOriginatorReference cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tErrorCode cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tDescription cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tFaultCause cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n");
	}

	/**
	 * super(msg) sets msg, null included, as the detail message of the object under construction,
	 * but the throw that follows abandons that object before any caller can read it.
	 */
	public UnableToModifyResourceProperty(String msg){
		super(msg);
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.resourceproperties.faults\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tBaseFault cannot be resolved to a type\n\tBaseFault cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tTimestamp cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tOriginatorReference cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tErrorCode cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tDescription cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tBaseFault cannot be resolved to a type\n\tFaultCause cannot be resolved to a type\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n\tbaseFault cannot be resolved or is not a field\n");
	}

	/**
	 * Overrides toString so that it throws instead of returning a description, meaning
	 * concatenation, String.valueOf or printing an instance produces an Error.
	 */
	public String toString(){
		throw new Error("Unresolved compilation problem: \n\tbaseFault cannot be resolved or is not a field\n");
	}

}
