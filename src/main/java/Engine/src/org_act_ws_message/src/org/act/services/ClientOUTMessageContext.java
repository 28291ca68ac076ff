package Engine.src.org_act_ws_message.src.org.act.services;

/**
 * Describes Client out calls.
 */
public class ClientOUTMessageContext extends MessageContext {

	/**
	 * Creates an empty context.
	 */
	public ClientOUTMessageContext() {		
	}

	/**
	 * Private here, so MessageContext and other subclasses do not see it.
	 */
	private String operationName;
	
	private String url;
}
