/*
 * Runs service objects through provider protocols on one background processor. config resolves the
 * pools and thread pool, loads the ProviderProtocol classes and builds the processor. Each pass
 * takes one service object from the input pool and gives it to the providers in order. The first
 * resulting producer runs on the thread pool with the output pool as receiver. start and stop only
 * launch, terminate and wake that processor thread; the providers themselves are not started or
 * stopped here.
 */
package org.beltavex.services.connector;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.ServicesObject;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.protocol.ProviderProtocol;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.ObjectProducerThreadPoolRunnable;
import org.beltavex.services.thread.Terminatable;
import org.beltavex.services.thread.ThreadPool;

public class ProviderConnector extends AObjectPoolConnector{

	private IObjectPool soIn;
	private IObjectPool soOut;
	
	private Terminatable provider;
	private ThreadPool threadPool;
	private List providers = new ArrayList();
	
	public ProviderConnector(IRuntime runtime) {
		super(runtime);
	}

	public void config(Metaset conf) throws ConfigException {
		super.config(conf);
		
		String in = conf.selector(".\\","inputpool");
		String out = conf.selector(".\\","outputpool");
		// Input and output come from separately named pools, with argument 0 for the input and 1
		// for the output.
		soIn = runtime.getObjectPool(in,0);
		soOut = runtime.getObjectPool(out,1);
		
		String tpName = conf.selector(".\\threadpool", "name");
		threadPool = runtime.getThreadPool(tpName);
		
		// Classes that are not ProviderProtocol subtypes are skipped silently; load, instantiation
		// and config failures are printed and skip just that entry.
		Metaset protocols = conf.filter(".\\protocol");
		for (int i = 0; i < protocols.getChilds().size(); i++) {
			try {
				Metaset protocol = (Metaset) protocols.getChilds().get(i);
				String classname = protocol.selector(".\\","class");
				Class cls = Class.forName(classname);
				if (providerProtocolClass == null){
					providerProtocolClass = classForName("org.beltavex.services.protocol.ProviderProtocol");
				}
				if (providerProtocolClass.isAssignableFrom(cls)){
					ProviderProtocol providerProtocol = (ProviderProtocol) cls.newInstance();
					providerProtocol.config(protocol);
					providers.add(providerProtocol);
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
		provider = new Terminatable(){
			protected void process() throws ObjectOperationException {
				ServicesObject so = null;
				synchronized (soIn) {
					// Waits under soIn's lock until the pool holds an object; states other than 1
					// and 3 throw IllegalMonitorStateException.
					while (soIn.empty()) {
						// state 1 ends processing, state 3 waits for the pool to fill
						switch (getState()) {
						case 1:
							return;
						case 3:
							try {
								soIn.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							break;
						default:
							throw new IllegalMonitorStateException();
						}
					}
					so = (ServicesObject) soIn.get();
					soIn.notifyAll();

				}
				// Outside the lock, the first provider whose adapt returns an
				// ObjectProducerThreadPoolRunnable takes the object; if none does, the object has
				// left soIn and goes nowhere.
				for (int i = 0; i < providers.size(); i++) {
					ProviderProtocol comsumer = (ProviderProtocol) providers.get(i);
					Object adaptee = comsumer.adapt(so);
					if (adaptee != null){
						if (adaptee instanceof ObjectProducerThreadPoolRunnable){
							ObjectProducerThreadPoolRunnable runnable = (ObjectProducerThreadPoolRunnable) adaptee;
							runnable.setReceiver(soOut);
							threadPool.runIt(runnable);
							break;
						}
					}
				}
			}
		};
	}

	public void stop() {
		// notifyAll after terminate wakes a processor blocked on an empty soIn so it sees the new
		// state.
		provider.terminate();
		synchronized (soIn){
			soIn.notifyAll();
		}
	}

	public void start() {
		Thread t = new Thread(provider);
		t.setName("Provider");
		t.start();
	}

	public Object adapt(Object obj) {
		return null;
	}

	/**
	 * The ProviderProtocol class is cached here on first use; classForName raises
	 * NoClassDefFoundError, which escapes config's catch blocks.
	 */
	static Class providerProtocolClass;
	static Class classForName(String className) {
		try {
			return (Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
