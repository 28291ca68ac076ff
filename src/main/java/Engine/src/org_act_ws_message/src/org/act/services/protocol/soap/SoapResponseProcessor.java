package Engine.src.org_act_ws_message.src.org.act.services.protocol.soap;

import java.util.ArrayList;

// The class was built with unresolved compilation problems, so every member fails when called.
class SoapResponseProcessor {

	/**
	 * Throws Error instead of returning an array, so callers never receive init data.
	 */
	public Object[] getInitData() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * thData is never inspected, so any input ends in Error.
	 */
	public void runIt(Object[] thData) {
		throw new Error("Unresolved compilation problem: \n\tmessageContext cannot be resolved\n");
	}

	/**
	 * msgContext is never read, so an empty or null list fails the same way.
	 */
	public void putRmTransportContextToTransportResponsePool(
			ArrayList msgContext) {
		throw new Error("Unresolved compilation problem: \n\ttransportOutputPool cannot be resolved\n");
	}

}
