/*
 * Routes incoming workflow messages to three worker managers, each with its own ObjectPool and
 * thread, all created and started in the constructor. process takes one message from the shared
 * input pool and inspects its SOAP header. A TransactionID header sends it to the transaction
 * manager's pool, and otherwise a ManageID header sends it to the engine manager's pool. Anything
 * else is logged and queued for the instance manager. stop terminates each worker and wakes it by
 * notifying its pool.
 */
package org.beltavex.services.workflow.manager;

import java.util.logging.Logger;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.locale.StringManager;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.pool.ObjectPool;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.Terminatable;
import org.beltavex.services.thread.ThreadPool;
import org.beltavex.services.workflow.transaction.WorkflowTransactionManager;

public class WorkflowGlobalManager extends Terminatable {
	private static Logger log = Logger
			.getLogger((WorkflowGlobalManager.workflowGlobalManagerClass == null ? (WorkflowGlobalManager.workflowGlobalManagerClass = loadClass("org.beltavex.services.workflow.manager.WorkflowGlobalManager"))
					: WorkflowGlobalManager.workflowGlobalManagerClass).getName());

	/**
	 * Localized message lookup used for the received-message log line.
	 */
	private static StringManager sm = StringManager.getManager("org.beltavex.services.locale");

	private ThreadPool threadPool;

	private IObjectPool instancesMessagePool = null;

	private IObjectPool transactionMessagePool = null;

	private IObjectPool manageMessagePool = null;

	private WorkflowInstanceManager wim = null;

	private WorkflowTransactionManager wtm = null;

	private WorkflowEngineManager wem = null;

	private Thread instancesThread;

	private Thread transactionThread;

	private Thread manageThread;

	private IObjectPool msgIn = null;

	private IRuntime runtime = null;

	public WorkflowGlobalManager(IObjectPool msgInputPool,
			ThreadPool threadPool, IRuntime runtime) {
		msgIn = msgInputPool;
		this.threadPool = threadPool;
		this.runtime = runtime;

		// One pool per worker; this class puts messages into them, and each worker waits on its
		// own pool's monitor.
		instancesMessagePool = new ObjectPool();
		transactionMessagePool = new ObjectPool();
		manageMessagePool = new ObjectPool();

		wim = new WorkflowInstanceManager(instancesMessagePool, this.threadPool,
				this.runtime);
		instancesThread = new Thread(wim);
		instancesThread.setName("Instance Manager Thread");
		instancesThread.start();

		// The transaction manager is also handed the runtime's "message" pool at index 1, the same
		// pool WorkflowEngineManager writes its responses to.
		wtm = new WorkflowTransactionManager(transactionMessagePool, runtime.getObjectPool("message", 1),
				this.threadPool, this.runtime);
		transactionThread = new Thread(wtm);
		transactionThread.start();

		// The engine manager reads from manageMessagePool, so management requests routed below
		// reach it.
		wem = new WorkflowEngineManager(manageMessagePool, msgIn, this.runtime);
		manageThread = new Thread(wem);
		manageThread.setName("Workflow Manager Thread");
		manageThread.start();

	}

	/**
	 * For each worker, terminate comes first and notifyAll on its pool second, so a worker blocked
	 * in wait wakes up after it has been told to terminate.
	 */
	public void stop() {
		wim.terminate();
		synchronized (instancesMessagePool) {
			instancesMessagePool.notifyAll();
		}
		wtm.terminate();
		synchronized (transactionMessagePool) {
			transactionMessagePool.notifyAll();
		}
		wem.terminate();
		synchronized (manageMessagePool) {
			manageMessagePool.notifyAll();
		}
	}

	protected void process() throws ObjectOperationException {
		IMessageContext mc = null;
		synchronized (msgIn) {
			// The loop re-checks emptiness after each wakeup, since another thread may have taken
			// the message.
			while (msgIn.empty()) {
				// A state of 1 returns without taking a message, 3 waits for one, and any other
				// value throws IllegalMonitorStateException.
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
			mc = (IMessageContext) msgIn.get();
			// Wakes other threads waiting on msgIn after a message has been removed.
			msgIn.notifyAll();
		}

		// Routing runs outside the msgIn lock so the input pool is not held while sub-pools are
		// locked.
		Metaset requestService = mc.getRequestServices();
		if (Application.isDebug()) {
			System.out.println("WorkflowGlobalManager.process():");
			System.out.println(requestService.toXML());
		}
		Metaset transactionContext = requestService
				.filter(".\\Header\\TransactionID");
		Metaset manageContext = requestService.filter(".\\Header\\ManageID");
		// The checks are ordered, so a message carrying both TransactionID and ManageID goes to
		// the transaction pool.
		if (transactionContext != null) {
			if (Application.isDebug())
				System.out.println("transactionContext");
			synchronized (transactionMessagePool) {
				transactionMessagePool.put(mc);
				transactionMessagePool.notifyAll();
			}
		} else if (manageContext != null) {
			if (Application.isDebug())
				System.out.println("manageContext");
			synchronized (manageMessagePool) {
				manageMessagePool.put(mc);
				manageMessagePool.notifyAll();
			}
		} else {
			if (Application.isDebug())
				System.out.println("instancesContext");
			String serviceName = mc.getServicesName();
			// The operation name is the first Body child's element name and is used only for the
			// log line.
			String operation = requestService.filter(".\\Body\\*").car()
					.getName();
			log.info(sm.getString("org.beltavex.wswf.recMessage", serviceName,
					operation));
			synchronized (instancesMessagePool) {
				instancesMessagePool.put(mc);
				instancesMessagePool.notifyAll();
			}
		}

	}

	static Class workflowGlobalManagerClass;

	/**
	 * Converts a missing class into NoClassDefFoundError so the static logger initializer can call
	 * it without a checked exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
