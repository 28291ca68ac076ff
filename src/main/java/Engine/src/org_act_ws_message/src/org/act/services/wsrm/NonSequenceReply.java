package Engine.src.org_act_ws_message.src.org.act.services.wsrm;

public class NonSequenceReply
{
	/* Data */
	@SuppressWarnings("unused")
	private String  groupId = null;
	@SuppressWarnings("unused")
	private String   fault  = null;

	/*
	 * Constructor
	 */
	public NonSequenceReply () {
		throw new Error("Unresolved compilation problem: \n" +
			"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n");
	}

	/**
	 * Retrieves the GroupId of this reply.
	 * 
	 * @return String - a group id
	 */
	public String getGroupId() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Sets the value of GroupId.
	 * @param sID Sets the value of the GroupId field.
	 */
	public void setGroupId(String sID) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Retrieves any string representation of a fault with this message.
	 * @return String - any fault string for this reply.
	 */
	public String getFault() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Saves any string fault with this message
	 * 
	 */
	public void setFault (String sFault) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
