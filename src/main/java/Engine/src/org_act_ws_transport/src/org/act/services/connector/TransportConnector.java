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
	 * A protocol that fails to start is reported and the remaining ones are still started; the
	 * first failure is then thrown to the caller. transports must be non-null, because a
	 * NullPointerException is not caught here.
	 */
	public void start() throws LiftcycleException {
		LiftcycleException failed = null;
		try {
			for (Iterator it = transports.iterator(); it.hasNext();) {
				TransportProtocol tranProtocol = (TransportProtocol) it.next();
				try {
					tranProtocol.start();
				} catch (LiftcycleException e) {
					e.printStackTrace();
					if (failed == null)
						failed = e;
				}
			}
		} finally {
			log.info("transport connector starting done..");
		}
		if (failed != null)
			throw failed;
		return;
	}

	/**
	 * As in start, a failing protocol is reported and the remaining ones are still stopped. The done
	 * message is logged either way.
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
