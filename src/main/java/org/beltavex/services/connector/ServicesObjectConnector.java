/*
 * Converts between message contexts and service objects using ServicesProtocol instances loaded by
 * config. msg2so takes message contexts from msgIn and lets the first matching protocol's producer
 * deliver into soIn. so2msg takes service objects from soOut and delivers into msgOut. Producers
 * are invoked directly with runIt(null), because this connector holds no thread pool. config must
 * come before start and stop; the protocols themselves are never started or stopped here.
 */
package org.beltavex.services.connector;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.ServicesObject;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.protocol.ServicesProtocol;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.ObjectProducerThreadPoolRunnable;
import org.beltavex.services.thread.Terminatable;

public class ServicesObjectConnector extends AObjectPoolConnector{

	private IObjectPool msgIn;
	private IObjectPool msgOut;
	private IObjectPool soIn;
	private IObjectPool soOut;
	
	private Terminatable msg2so;
	private Terminatable so2msg;
	/**
	 * Protocols in configuration order; earlier ones get the first chance to adapt each object.
	 */
	private List messages = new ArrayList();
	
	public ServicesObjectConnector(IRuntime runtime) {
		super(runtime);
	}

	public Object adapt(Object obj) {
		return null;
	}

	public void config(Metaset conf) throws ConfigException {
		super.config(conf);
		
		
		// inputpool names the message pools and outputpool the service-object pools; for each
		// name, argument 0 fills the In field and 1 fills the Out field.
		String msg = conf.selector(".\\","inputpool");
		String so = conf.selector(".\\","outputpool");
		msgIn = runtime.getObjectPool(msg,0);
		msgOut = runtime.getObjectPool(msg,1);
		soIn = runtime.getObjectPool(so,0);
		soOut = runtime.getObjectPool(so,1);
		
		// Only ServicesProtocol subtypes are kept; other classes are skipped silently, and load,
		// instantiation or config failures are printed without ending the loop.
		Metaset protocols = conf.filter(".\\protocol");
		for (int i = 0; i < protocols.getChilds().size(); i++) {
			try {
				Metaset protocol = (Metaset) protocols.getChilds().get(i);
				String classname = protocol.selector(".\\","class");
				Class cls = Class.forName(classname);
				if (servicesProtocolClass == null){
					servicesProtocolClass = classForName("org.beltavex.services.protocol.ServicesProtocol");
				}
				if (servicesProtocolClass.isAssignableFrom(cls)){
					ServicesProtocol servicesProtocol = (ServicesProtocol) cls.newInstance();
					servicesProtocol.config(protocol);
					messages.add(servicesProtocol);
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
		
		msg2so = new Terminatable(){

			protected void process() throws ObjectOperationException {
				IMessageContext request = null;
				synchronized (msgIn) {
					// Waits under msgIn's lock until a message is available; states other than 1
					// and 3 throw IllegalMonitorStateException.
					while (msgIn.empty()) {
						// state 1 ends processing, state 3 waits for the pool to fill
						switch (getState()) {
						case 1:
							return;
						case 3:
							try {
								msgIn.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							break;
						default:
							throw new IllegalMonitorStateException();
						}
					}
					request = (IMessageContext) msgIn.get();
					msgIn.notifyAll();

				}
				// The producer is run by calling runIt(null) on this processor's thread rather
				// than being submitted to a thread pool, so the next message is taken only after
				// runIt returns. An unmatched message is dropped.
				for (int i = 0; i < messages.size(); i++) {
					ServicesProtocol comsumer = (ServicesProtocol) messages.get(i);
					Object adaptee = comsumer.adapt(request);
					if (adaptee != null){
						if (adaptee instanceof ObjectProducerThreadPoolRunnable){
							ObjectProducerThreadPoolRunnable runnable = (ObjectProducerThreadPoolRunnable) adaptee;
							runnable.setReceiver(soIn);
							runnable.runIt(null);
							break;
						}
					}
				}
			}
			
		};
		// Mirror of msg2so: service objects from soOut are adapted, and the producer delivers into
		// msgOut, again via runIt(null) on this thread.
		so2msg = new Terminatable(){
			protected void process() throws ObjectOperationException {
				ServicesObject request = null;
				synchronized (soOut) {
					while (soOut.empty()) {
						// state 1 ends processing, state 3 waits for the pool to fill
						switch (getState()) {
						case 1:
							return;
						case 3:
							try {
								soOut.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							break;
						default:
							throw new IllegalMonitorStateException();
						}
					}
					request = (ServicesObject) soOut.get();
					soOut.notifyAll();

				}
				for (int i = 0; i < messages.size(); i++) {
					ServicesProtocol comsumer = (ServicesProtocol) messages.get(i);
					Object adaptee = comsumer.adapt(request);
					if (adaptee != null){
						if (adaptee instanceof ObjectProducerThreadPoolRunnable){
							ObjectProducerThreadPoolRunnable runnable = (ObjectProducerThreadPoolRunnable) adaptee;
							runnable.setReceiver(msgOut);
							runnable.runIt(null);
							break;
						}
					}
				}
			}
			
		};
	}

	/**
	 * Each terminate is followed by notifyAll on the pool that processor waits on, so a thread
	 * blocked on an empty pool wakes and sees its new state.
	 */
	public void stop() {
		msg2so.terminate();
		synchronized (msgIn){
			msgIn.notifyAll();
		}
		so2msg.terminate();
		synchronized (soOut){
			soOut.notifyAll();
		}
	}

	public void start() {
		Thread t = new Thread(msg2so);
		t.setName("WSDL Input");
		t.start();
		Thread t2 = new Thread(so2msg);
		t2.setName("WSDL Output");
		t2.start();
	}
	static Class servicesProtocolClass;
	/**
	 * Raises NoClassDefFoundError when the ServicesProtocol class is missing; that error is not
	 * caught in config.
	 */
	static Class classForName(String className) {
		try {
			return (Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
