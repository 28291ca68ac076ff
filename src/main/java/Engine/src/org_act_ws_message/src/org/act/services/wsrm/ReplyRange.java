package Engine.src.org_act_ws_message.src.org.act.services.wsrm;

/**
 * From and To are boxed Longs so an unset bound can stay null instead of 0. Unboxing a null one
 * into a long throws NullPointerException.
 */
public class ReplyRange
{
	/* Data */
	@SuppressWarnings("unused")
	private Long   lFrom = null;
	@SuppressWarnings("unused")
	private Long   lTo   = null;
	@SuppressWarnings("unused")
	private String fault = null;

	/*
	 * Constructor
	 */
	public ReplyRange ()  {
		throw new Error("Unresolved compilation problem: \n" +
				"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n");
	}

	/**
	 * Retrieves the lFrom data item.
	 * @return Long - in value form.
	 */
	public Long getFrom() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Sets the From data item for this response.
	 */
	public void setFrom (Long l) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Retrieves the To (high water mark) of this acknowledgement.
	 * @return Long value of the TO.
	 */
	public Long getTo() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Set the TO (high water mark).
	 */
	public void setTo (Long l) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Retrieves the fault value for this acknowledgement.
	 * @return String - any string fault or error message for
	 * 		   this acknowledgement.
	 */
	public String getFault() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Sets any string fault or error message for this acknowledgement.
	 */
	public void setFault (String sFault) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
