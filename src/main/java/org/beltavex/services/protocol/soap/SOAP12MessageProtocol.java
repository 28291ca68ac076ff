/*
 * Turns transport and message objects into SOAP thread-pool tasks: an ITransportContext becomes a
 * SoapRequestProcessor and an IMessageContext becomes a SoapResponseProcessor. start and stop
 * switch the timers of the shared P2PRMP singleton on and off.
 */
package org.beltavex.services.protocol.soap;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.protocol.MessageProtocol;
import org.beltavex.services.wsrm.P2PRMP;

public class SOAP12MessageProtocol extends MessageProtocol {

	/**
	 * Any other object, including null, fails both instanceof tests and yields null.
	 */
	public Object adapt(Object obj) {
		if (obj instanceof ITransportContext) {
			return new SoapRequestProcessor((ITransportContext) obj);
		}
		if (obj instanceof IMessageContext) {
			return new SoapResponseProcessor((IMessageContext) obj);
		}
		return null;
	}

	public void config(Metaset config) throws ConfigException {

	}

	/**
	 * Schedules the reliable-messaging cache sweeps; resends and expiries are scheduled per
	 * group as its messages arrive.
	 */
	public void start() {
		P2PRMP.getInstance().startTimers();
	}

	public void stop() {
		// Stops the timers on the same singleton that start used and that both processors send
		// their messages through.
		P2PRMP.getInstance().stopTimers();
	}

}
