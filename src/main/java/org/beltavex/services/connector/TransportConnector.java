/*
 * config resolves the pools and thread pool, then loads each TransportProtocol and gives it the
 * thread pool and input pool before calling its own config. Last, config builds trcProcessor,
 * which takes one response context per pass from the output pool and runs that context's response
 * handler on the shared thread pool. start launches the protocols before the output thread; stop
 * stops them before terminating and waking that thread.
 */
package org.beltavex.services.connector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.locale.StringManager;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.protocol.TransportProtocol;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.runtime.lifecycle.LiftcycleException;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.Terminatable;
import org.beltavex.services.thread.ThreadPool;
import org.beltavex.services.thread.ThreadPoolRunnable;

/**
 * <p><b> TransportConnector </b></p>
 * 
 * <p>Configures and starts the transport protocols, which put incoming transport contexts into the input pool,
 * and hands response transport contexts from the output pool to their response handlers.</p>
 * 
 **/

public class TransportConnector extends AObjectPoolConnector {

	static Logger log = Logger.getLogger(IRuntime.class.getName());
	
	static StringManager sm = StringManager.getManager("org.beltavex.services.locale");

	/**
	 * <p><b><code>in</code></b>
	 * incoming object pool</p>
	 * 
	 **/
	private IObjectPool in;

	/**
	 * <p><b><code>out</code></b>
	 * response object pool</p>
	 * 
	 **/
	private IObjectPool out;

	/**
	 * <p><b><code>threadPool</code></b>
	 * thread pool shared with the transport protocols</p>
	 * 
	 * @see TransportProtocol
	 **/
	private ThreadPool threadPool;

	/**
	 * Background processor that drains the output pool; config creates it, so start and stop rely
	 * on config having run.
	 */
	private Terminatable trcProcessor;

	/**
	 * TransportProtocol instances in configuration order; start and stop walk them in this order.
	 */
	private List transports = new ArrayList();

	/**
	 * <p>
	 * Constructor for Transport Connector.
	 * </p>
	 * 
	 * @param runtime
	 *            used to get the object pool
	 */
	public TransportConnector(IRuntime runtime) {

		super(runtime);
	}

	public void config(Metaset conf) throws ConfigException {

		super.config(conf);

		// Both pool fields come from the pool named by outputpool: argument 0 gives the pool
		// handed to the protocols, and argument 1 gives the pool this connector drains.
		String outputpool = conf.selector(".\\", "outputpool");
		in = runtime.getObjectPool(outputpool, 0);
		out = runtime.getObjectPool(outputpool, 1);

		String tpName = conf.selector(".\\threadpool", "name");
		threadPool = runtime.getThreadPool(tpName);

		Metaset protocols = conf.filter(".\\protocol");
		for (int i = 0; i < protocols.getChilds().size(); i++) {
			try {
				Metaset protocol = (Metaset) protocols.getChilds().get(i);
				String classname = protocol.selector(".\\", "class");
				// Classes that are not TransportProtocol subtypes are skipped silently; failures
				// are printed and skip only that entry.
				Class cls = Class.forName(classname);
				if (transportProtocolClass == null) {
					transportProtocolClass = classForName("org.beltavex.services.protocol.TransportProtocol");
				}
				if (transportProtocolClass.isAssignableFrom(cls)) {
					// The thread pool and input pool are set before config, so they are already in
					// place when the protocol's config runs.
					TransportProtocol transportProtocol = (TransportProtocol) cls.newInstance();
					transportProtocol.setThreadPool(threadPool);
					transportProtocol.setTransportInputPool(in);
					transportProtocol.config(protocol);
					this.transports.add(transportProtocol);
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ConfigException e) {
				e.printStackTrace();
			}

		}

		trcProcessor = new Terminatable() {
			protected void process() throws ObjectOperationException {
				ITransportContext.ResponseTransportContext obj = null;
				synchronized (out) {
					// Waits under out's lock until a response is available; states other than 1
					// and 3 throw IllegalMonitorStateException.
					while (out.empty()) {
						// state 1 ends processing, state 3 waits for the pool to fill
						switch (getState()) {
						case 1:
							return;
						case 3:
							try {
								out.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							break;
						default:
							throw new IllegalMonitorStateException("");
						}
					}
					obj = (ITransportContext.ResponseTransportContext) out.get();
					out.notifyAll();
				}
				// The handler is submitted to the shared thread pool after the lock is released,
				// so the processor can take the next response without waiting for it.
				ThreadPoolRunnable comsumer = obj.getResponseHandler();
				threadPool.runIt(comsumer);
			}

		};

	}

	/**
	 * A protocol whose start throws is printed and skipped; the remaining protocols and the output
	 * thread still start.
	 */
	public void start() {
		Iterator iter = this.transports.iterator();
		while (iter.hasNext()) {
			TransportProtocol element = (TransportProtocol) iter.next();
			try {
				element.start();
			} catch (LiftcycleException e) {
				e.printStackTrace();
			}
		}
		Thread t = new Thread(trcProcessor);
		t.setName("HTTP Transport Output");
		t.start();
	}

	/**
	 * Each protocol's stop failure is printed without stopping the others. Afterward, notifyAll
	 * wakes a processor blocked on an empty out pool so it re-reads its terminated state.
	 */
	public void stop() {

		Iterator iter = this.transports.iterator();
		while (iter.hasNext()) {
			TransportProtocol element = (TransportProtocol) iter.next();
			try {
				element.stop();
			} catch (LiftcycleException e) {
				e.printStackTrace();
			}
		}

		trcProcessor.terminate();
		synchronized (out) {
			out.notifyAll();
		}
	}

	public Object adapt(Object obj) {
		return null;
	}

	static Class transportProtocolClass;
	/**
	 * Raises NoClassDefFoundError when the TransportProtocol class is missing; that error is not
	 * caught by config.
	 */
	static Class classForName(String className) {
		try {
			return (Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	
}
