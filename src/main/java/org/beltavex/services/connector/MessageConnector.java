/*
 * Bridges transport contexts and message contexts through two background processors that config
 * builds. trans2msg takes each transport context from the transport input pool and offers it to
 * the configured message protocols in order. It runs the first resulting producer on the thread
 * pool, with the message input pool as receiver. msg2trans does the same in the other direction,
 * from the message output pool to the transport output pool. config must run before start or stop,
 * because both use the processors and protocol list it creates.
 */
package org.beltavex.services.connector;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.protocol.MessageProtocol;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.runtime.lifecycle.LiftcycleException;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.ObjectProducerThreadPoolRunnable;
import org.beltavex.services.thread.Terminatable;
import org.beltavex.services.thread.ThreadPool;

public class MessageConnector extends AObjectPoolConnector {

	private ThreadPool threadPool;
	private IObjectPool transportInputPool;
	private IObjectPool transportoutputPool;
	private IObjectPool msgInputPool;
	private IObjectPool msgOutputPool;
	private Terminatable trans2msg;
	private Terminatable msg2trans;
	/**
	 * Message protocols loaded by config, in configuration order; that order decides which
	 * protocol gets the first chance to adapt a context.
	 */
	private List messages = new ArrayList();
	
	
	public MessageConnector(IRuntime runtime) {
		super(runtime);
	}
	
	public void stop() {
		for (int i = 0; i < messages.size(); i++) {
			try {
				((MessageProtocol) messages.get(i)).stop();
			} catch (LiftcycleException e) {
				e.printStackTrace();
			}
		}
		
		// Terminating alone would leave a processor blocked in wait on an empty pool; notifyAll
		// under the pool's lock wakes it so it re-reads its state.
		trans2msg.terminate();
		synchronized (transportInputPool){
			transportInputPool.notifyAll();
		}
		msg2trans.terminate();
		synchronized (msgOutputPool){
			msgOutputPool.notifyAll();
		}
	}

	public void start() {
		for (int i = 0; i < messages.size(); i++) {
			try {
				((MessageProtocol) messages.get(i)).start();
			} catch (LiftcycleException e) {
				e.printStackTrace();
			}
		}
		// Protocols are started before the two processor threads; a protocol whose start throws is
		// printed and the rest still start. Each processor runs on a new dedicated thread, not on
		// the thread pool.
		Thread t = new Thread(trans2msg);
		t.setName("Message In");
		t.start();
		Thread t2 = new Thread(msg2trans);
		t2.setName("Message Out");
		t2.start();
	}

	public void config(Metaset conf) throws ConfigException {
		super.config(conf);
		// The pool named by inputpool feeds the transport fields and the pool named by outputpool
		// feeds the message fields; for each name, argument 0 fills the input field and 1 fills
		// the output field.
		String trans = conf.selector(".\\","inputpool");
		String msg = conf.selector(".\\","outputpool");
		msgInputPool = runtime.getObjectPool(msg,0);
		msgOutputPool = runtime.getObjectPool(msg,1);
		transportInputPool = runtime.getObjectPool(trans,0);
		transportoutputPool = runtime.getObjectPool(trans,1);
		
		String tpName = conf.selector(".\\threadpool", "name");
		threadPool = runtime.getThreadPool(tpName);
		
		// Each protocol child names a class, which is instantiated only if it is a MessageProtocol
		// and skipped silently otherwise. A load, instantiation or config failure is printed and
		// skips just that entry.
		Metaset protocols = conf.filter(".\\protocol");
		for (int i = 0; i < protocols.getChilds().size(); i++) {
			try {
				Metaset protocol = (Metaset) protocols.getChilds().get(i);
				String classname = protocol.selector(".\\","class");
				Class cls = Class.forName(classname);
				// The MessageProtocol class is looked up once and cached in a static field shared
				// by every instance.
				if (messageProtocolClass == null){
					messageProtocolClass = classForName("org.beltavex.services.protocol.MessageProtocol");
				}
				if (messageProtocolClass.isAssignableFrom(cls)){
					MessageProtocol messageProtocol = (MessageProtocol) cls.newInstance();
					messageProtocol.config(protocol);
					messages.add(messageProtocol);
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
		
		trans2msg = new Terminatable(){

			protected void process() throws ObjectOperationException{
				ITransportContext request = null;
				synchronized (transportInputPool) {
					// Emptiness is re-checked after every wakeup, so an unrelated notify just
					// leads to another wait; any state other than 1 or 3 ends processing with
					// IllegalMonitorStateException.
					while (transportInputPool.empty()) {
						// state 1 ends processing, state 3 waits for the pool to fill
						switch (getState()) {
						case 1:
							return;
						case 3:
							try {
								transportInputPool.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							break;
						default:
							throw new IllegalMonitorStateException();
						}
					}
					// notifyAll after removal wakes any other thread waiting on this pool's
					// monitor.
					request = (ITransportContext)transportInputPool.get();
					transportInputPool.notifyAll();

				}
				// Adaptation runs outside the pool lock. The first protocol whose adapt returns an
				// ObjectProducerThreadPoolRunnable handles the context; null or other results fall
				// through to the next protocol. If none matches, the context has already been
				// removed from the pool and goes nowhere.
				for (int i = 0; i < messages.size(); i++) {
					MessageProtocol comsumer = (MessageProtocol) messages.get(i);
					Object adaptee = comsumer.adapt(request);
					if (adaptee != null){
						if (adaptee instanceof ObjectProducerThreadPoolRunnable){
							ObjectProducerThreadPoolRunnable runnable = (ObjectProducerThreadPoolRunnable) adaptee;
							runnable.setReceiver(msgInputPool);
							threadPool.runIt(runnable);
							break;
						}
					}
				}
			}
		};
		// Mirror of trans2msg: message contexts from the message output pool are adapted, and the
		// producer delivers into the transport output pool.
		msg2trans = new Terminatable(){
			protected void process() throws ObjectOperationException{
				IMessageContext request = null;
				synchronized (msgOutputPool) {
					while (msgOutputPool.empty()) {
						// state 1 ends processing, state 3 waits for the pool to fill
						switch (getState()) {
						case 1:
							return;
						case 3:
							try {
								msgOutputPool.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							break;
						default:
							throw new IllegalMonitorStateException();
						}
					}
					request = (IMessageContext)msgOutputPool.get();
					msgOutputPool.notifyAll();

				}
				for (int i = 0; i < messages.size(); i++) {
					MessageProtocol comsumer = (MessageProtocol) messages.get(i);
					Object adaptee = comsumer.adapt(request);
					if (adaptee != null){
						if (adaptee instanceof ObjectProducerThreadPoolRunnable){
							ObjectProducerThreadPoolRunnable runnable = (ObjectProducerThreadPoolRunnable) adaptee;
							runnable.setReceiver(transportoutputPool);
							threadPool.runIt(runnable);
							break;
						}
					}
				}
			}
		};
	}

	/**
	 * Returns null for every input; the connector adapts nothing itself.
	 */
	public Object adapt(Object obj) {
		return null;
	}

	static Class messageProtocolClass;
	/**
	 * A missing class becomes NoClassDefFoundError, which is not caught by config's catch blocks,
	 * so a missing protocol base class aborts config.
	 */
	static Class classForName(String className) {
		try {
			return (Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
