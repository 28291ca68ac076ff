package Engine.src.org_act_ws_message.src.org.act.services.connector;

import java.util.List;

// The class was built with unresolved compilation problems, so every member fails when called.
public class MessageConnector {
	private List messages;
	
	/**
	 * Throws java.lang.Error on every call, so a caller's catch of Exception will not intercept
	 * it.
	 */
	public void start() {
		throw new Error("Unresolved compilation problems: \n\ttrans2msg cannot be resolved\n\tmsg2trans cannot be resolved\n");
	}
	
	/**
	 * Fails the same way as start, so shutdown code must not rely on this returning normally.
	 */
	public void stop() {
		throw new Error("Unresolved compilation problems: \n\ttrans2msg cannot be resolved\n\ttransportInputPool cannot be resolved\n\tmsg2trans cannot be resolved\n\tmsgOutputPool cannot be resolved\n");
	}
	
	/**
	 * Throws before obj is read, so a null argument behaves the same as any other.
	 */
	public Object adapt(Object obj) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
