package Engine.src.org_act_ws_message.src.org.act.services;

/**
 * ASC for reply messages.
 */
public class ReplyMessageContext extends MessageContext {

	/**
	 * Creates an empty context.
	 */
	public ReplyMessageContext() {		
	}

	/**
	 * Private here, so MessageContext does not see it.
	 */
	private String operationName;
	
	private String url;

}
