package Engine.src.org_act_ws_message.src.org.act.services.protocol;

// The class was built with unresolved compilation problems, so construction always fails.
public abstract class MessageProtocol {

	/**
	 * Every subclass constructor must run this one first, so no subclass can be instantiated
	 * either.
	 */
	public MessageProtocol() {
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.protocol\n\tProtocol cannot be resolved to a type\n");
	}
}
