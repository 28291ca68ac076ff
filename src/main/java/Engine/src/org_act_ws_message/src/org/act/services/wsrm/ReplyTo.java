package Engine.src.org_act_ws_message.src.org.act.services.wsrm;

/**
 * These fields have no access modifier, so any class in this package can read and write them
 * directly, not only through the accessors.
 */
public class ReplyTo
{
	/* Data */
	@SuppressWarnings("unused")
	String reference_scheme = null;
	@SuppressWarnings("unused")
	String BareURI   = null;

	/*
	 * Constructor
	 */
	public ReplyTo () {
		throw new Error("Unresolved compilation problem: \n" +
				"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n");
	}

	/**
	 * Retrieves the reference scheme.
	 */
	public String getReferenceScheme() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Sets the value of the reference scheme.
	 */
	public void setReferenceScheme (String rs) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Retrieves the Bare URI for this request
	 * @return String of the bare URI.
	 */
	public String getBareURI() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Sets the Bare URI for this request.
	 */
	public void setBareURI (String bURI) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
