/*
 * Declares no constructor, so the implicit package-private default constructor succeeds and
 * instances can be created inside this package. Even so, getInitData, runIt and
 * putRmToMessageRequestPool each throw java.lang.Error before reading any argument, whether it is
 * null, empty or filled.
 */
package Engine.src.org_act_ws_message.src.org.act.services.protocol.soap;

import java.util.ArrayList;

// The class was built with unresolved compilation problems, so every member fails when called.
class SoapRequestProcessor {

	public Object[] getInitData() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void runIt(Object[] thData) {
		throw new Error("Unresolved compilation problems: \n\tIMessageContext cannot be resolved to a type\n\trequest cannot be resolved\n\tApplication cannot be resolved\n\tObjectOperationException cannot be resolved to a type\n\te1 cannot be resolved\n");
	}

	public void putRmToMessageRequestPool(ArrayList reliableMessages) {
		throw new Error("Unresolved compilation problems: \n\tReliableMessage cannot be resolved to a type\n\tReliableMessage cannot be resolved to a type\n\tmessageInputPool cannot be resolved\n");
	}

}
