package Engine.src.org_act_ws_transport.src.org.act.services.connector;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.beltavex.LiftcycleException;

import Engine.src.org_act_ws_transport.src.org.act.services.protocol.TransportProtocol;

public class TransportConnector {
	static Logger log = Logger.getLogger(TransportConnector.class.getName());
	private List transports;

	/**
	 * The first LiftcycleException ends the loop, so the remaining protocols are not started.
	 * transports must be non-null, because a NullPointerException is not caught here.
	 */
	public void start() {
		try {
			for (Iterator it = transports.iterator(); it.hasNext();) {
				TransportProtocol tranProtocol = (TransportProtocol) it.next();
				tranProtocol.start();
			}
		} catch (LiftcycleException e) {
			e.printStackTrace();
		} finally {
			log.info("transport connector starting done..");
		}
		return;
	}

	/**
	 * Unlike start: a failing protocol is reported and the remaining ones are still stopped. The done message is
	 * logged either way.
	 */
	public void stop() {

		try {
			for (Iterator it = transports.iterator(); it.hasNext();) {
				TransportProtocol tranProtocol = (TransportProtocol) it.next();
				try {
					tranProtocol.stop();
				} catch (LiftcycleException e) {
					e.printStackTrace();
				}
			}
		} finally {
			log.info("transport connector stopping done..");
		}
	}

	public Object adapt(Object obj) {
		return null;
	}

}
