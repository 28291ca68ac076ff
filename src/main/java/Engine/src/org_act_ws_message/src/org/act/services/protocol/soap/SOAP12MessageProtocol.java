/*
 * Declares a constructor plus adapt, start and stop, and each of them consists of nothing but a
 * throw of java.lang.Error. The only constructor always throws, so neither this class nor any
 * subclass can ever be instantiated. That leaves adapt, start and stop unreachable through
 * ordinary calls. Error is unchecked and does not extend Exception. No throws clause warns
 * callers, and a catch (Exception e) block around construction will not intercept it, so it keeps
 * propagating up the stack.
 */
package Engine.src.org_act_ws_message.src.org.act.services.protocol.soap;

// The class was built with unresolved compilation problems, so every member fails when called.
public class SOAP12MessageProtocol {

	/**
	 * Runs no initialisation. Its single statement throws, so a new SOAP12MessageProtocol()
	 * expression completes abruptly and no reference to a partly built object reaches the caller.
	 * Any subclass constructor has to chain to this one, so subclassing does not avoid the Error.
	 */
	public SOAP12MessageProtocol() {
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.protocol.soap\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tMessageProtocol cannot be resolved to a type\n\tITransportContext cannot be resolved to a type\n\tITransportContext cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tConfigException cannot be resolved to a type\n\tObjectProducerThreadPoolRunnable cannot be resolved to a type\n\tITransportContext cannot be resolved to a type\n\tP2PRMP cannot be resolved to a type\n\tP2PRMP cannot be resolved\n\tITransportContext cannot be resolved to a type\n\trequest cannot be resolved or is not a field\n\tIMessageContext cannot be resolved to a type\n\tITransportContext cannot be resolved to a type\n\tObjectOperationException cannot be resolved to a type\n\tHTTPTransportContext cannot be resolved to a type\n\tHTTPTransportContext cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tMessageContext cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tIObjectPool cannot be resolved to a type\n\tIObjectPool cannot be resolved to a type\n\tmessageInputPool cannot be resolved or is not a field\n\tIMessageContext cannot be resolved to a type\n\trequest cannot be resolved\n\tApplication cannot be resolved\n\tObjectOperationException cannot be resolved to a type\n\te1 cannot be resolved\n\tReliableMessage cannot be resolved to a type\n\tReliableMessage cannot be resolved to a type\n\tmessageInputPool cannot be resolved\n\tIMessageContext cannot be resolved to a type\n\trmp cannot be resolved\n\tApplication cannot be resolved\n\tObjectProducerThreadPoolRunnable cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tP2PRMP cannot be resolved to a type\n\tP2PRMP cannot be resolved\n\tIMessageContext cannot be resolved to a type\n\tmessageContext cannot be resolved or is not a field\n\tIObjectPool cannot be resolved to a type\n\tIObjectPool cannot be resolved to a type\n\ttransportOutputPool cannot be resolved or is not a field\n\tmessageContext cannot be resolved\n\tIMessageContext cannot be resolved to a type\n\trmp cannot be resolved\n\tApplication cannot be resolved\n\ttransportOutputPool cannot be resolved\n");
	}

	/**
	 * Throws before obj is read, so null and every other argument lead to the same Error and no
	 * value is ever returned.
	 */
	public Object adapt(Object obj) {
		throw new Error("Unresolved compilation problems: \n\tITransportContext cannot be resolved to a type\n\tITransportContext cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n");
	}
	
	/**
	 * Throws unconditionally, so start and stop need no particular call order and leave no state
	 * behind to undo.
	 */
	public void start() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	/**
	 * Carries exactly the same message text as start. A handler can tell the two apart only from
	 * the stack trace, not from getMessage().
	 */
	public void stop() {
		throw new Error("Unresolved compilation problem: \n");
	}
}
