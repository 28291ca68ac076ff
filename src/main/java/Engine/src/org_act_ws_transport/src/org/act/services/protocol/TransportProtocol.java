/*
 * Abstract Protocol base that carries a thread pool and a pool of input objects. Subclasses such
 * as HTTPRequestListener take objects from the input pool and run them on the thread pool. Both
 * pools are null until their setters are called.
 */
package Engine.src.org_act_ws_transport.src.org.act.services.protocol;

import org.beltavex.IObjectPool;
import org.beltavex.Protocol;
import org.beltavex.ThreadPool;

public abstract class TransportProtocol implements Protocol {
	
	private ThreadPool threadPool;
	private IObjectPool transportInputPool;
	
	public ThreadPool getThreadPool() {
		return threadPool;
	}

	public void setThreadPool(ThreadPool threadPool) {
		this.threadPool = threadPool;
	}

	public IObjectPool getTransportInputPool() {
		return transportInputPool;
	}

	public void setTransportInputPool(IObjectPool transportInputPool) {
		this.transportInputPool = transportInputPool;
	}
	
}
