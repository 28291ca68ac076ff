/*
 * Starts workflow instances for incoming messages. Under the input pool's lock, it reads each
 * message by index without removing it. A message whose status code has bit 1 clear is checked:
 * its service must have a deployed workflow context and its Body operation must match an entry
 * receive or pick. If so, a task is submitted to the thread pool and the message is marked with
 * bit 1. The task creates and registers a runtime context, assigns a new instance ID, and runs a
 * WorkflowInstance that is handed the same input pool. It then writes records to the database and,
 * in all cases, unregisters the context and notifies debug listeners.
 */
package org.beltavex.services.workflow.manager;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.logging.Logger;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.locale.StringManager;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.Terminatable;
import org.beltavex.services.thread.ThreadPool;
import org.beltavex.services.thread.ThreadPoolRunnable;
import org.beltavex.services.workflow.context.IWorkflowContextPool;
import org.beltavex.services.workflow.context.IWorkflowRuntimeContextPool;
import org.beltavex.services.workflow.context.WorkflowContext;
import org.beltavex.services.workflow.context.WorkflowInstance;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.beltavex.services.workflow.debug.Debug;
import org.beltavex.services.workflow.debug.IDebugEngineListener;
import org.beltavex.services.workflow.record.Records2DB;

public class WorkflowInstanceManager extends Terminatable {
	/**
	 * Sequence number used only to label instances in log lines; incremented through the
	 * synchronized inc.
	 */
	private int count = 0;

	private ThreadPool threadPool;

	static Logger log = Logger
			.getLogger((WorkflowInstanceManager.workflowInstanceManagerClass == null ? (WorkflowInstanceManager.workflowInstanceManagerClass = loadClass("org.beltavex.services.workflow.manager.WorkflowInstanceManager"))
					: WorkflowInstanceManager.workflowInstanceManagerClass).getName());

	static StringManager sm = StringManager.getManager("org.beltavex.services.locale");

	private IObjectPool msgIn = null;

	private IRuntime runtime = null;

	public WorkflowInstanceManager(IObjectPool msgInputPool,
			ThreadPool threadPool, IRuntime runtime) {
		msgIn = msgInputPool;
		this.threadPool = threadPool;
		this.runtime = runtime;
	}

	protected void process() throws ObjectOperationException {
		synchronized (msgIn) {
			// Messages are read in place, so they stay in the pool that is also given to each
			// WorkflowInstance; the bound is re-read on every pass.
			for (int i = 0; i < msgIn.size(); i++) {
				final IMessageContext context = (IMessageContext) msgIn.get(i);
				final WorkflowContext wc = IWorkflowContextPool.INSTANCE.getWorkflowContext(context.getServicesName());
				
				// Bit 1 marks a message as already handled, e.g. status 4 gives 4 & 1 = 0 and is
				// examined, and it becomes 5 once an instance is scheduled.
				if ((context.getStatusCode() & 1) == 0) {
					// Messages that are not entry points for a deployed workflow are left unmarked
					// and are examined again on the next scan.
					if (wc != null && wc.isDeploy()&&isEntryPoint(wc, context
							.getRequestServices())) {
						// Captured before the task runs, so the create, begin and end log lines
						// share the same number.
						final int num = inc();
						log.info(sm.getString("org.beltavex.wswf.createInstance",
								"" + context.getServicesName() + " (" + num
										+ ")"));
						ThreadPoolRunnable runnable = new ThreadPoolRunnable() {
							public Object[] getInitData() {
								return null;
							}

							public void runIt(Object[] thData) {
							WorkflowRuntimeContext rc;
							try {
								rc = new WorkflowRuntimeContext(wc);
								
								// The context is registered in the runtime pool before its
								// instance ID is set.
								IWorkflowRuntimeContextPool.INSTANCE.add(rc);
								
								String instanceID = createInstanceId();
								rc.setInstanceID(instanceID);
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
								rc = null;
							}
							WorkflowInstance workflow = new WorkflowInstance(
									rc, msgIn, runtime);
							log.info(sm.getString("org.beltavex.wswf.beginInstance",
									""
											+ context.getServicesName() + " ("
											+ num + ")"));
							// The records are written only if run returns normally, while the
							// finally block clears debug state and removes the context from the
							// pool even when run or the write throws.
							try {
							workflow.run();
							Records2DB.instance2DB(rc);	
							} finally {
							if (Debug.isDebug()) {
								Debug.setRc(null);
								List listeners = Debug.getListeners();
								for (int i = 0; i < listeners.size(); i++) {
									((IDebugEngineListener) listeners.get(i))
											.stopped(null);
								}
							}
							IWorkflowRuntimeContextPool.INSTANCE.remove(rc);
							}
							log.info(sm.getString("org.beltavex.wswf.endInstance",
									""
											+ context.getServicesName() + " ("
											+ num + ")"));
							}
						};

						// The task runs on a pool thread, so marking the message right after
						// submission, still under the msgIn lock, keeps the next scan from
						// starting it twice.
						threadPool.runIt(runnable);
						context.setStatusCode(context.getStatusCode() | 1);
					}

				} else
					context.setStatusCode(context.getStatusCode()
							| 1);
			}
			try {
				// Sleeps until a producer notifies msgIn; an interrupt is only printed, and
				// process returns.
				msgIn.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isEntryPoint(WorkflowContext wc, Metaset requestService) {
		boolean createInstance = false;
		// The operation name is the name of the first child of Body.
		String operationName = requestService.selector(".\\Body\\*");
		List entryList = wc.getEntryList();
		for (int i = 0; i < entryList.size(); i++) {
			Metaset entryItem = (Metaset) entryList.get(i);
			String entryTag = entryItem.getName();
			String entryItemOp = null;
			// A receive entry matches on its operation attribute, and a pick entry matches when
			// any onMessage child's operation attribute matches; entries with other tags are
			// ignored, and the first match ends the search.
			if (entryTag.equals("receive")) {
				entryItemOp = entryItem.selector(".\\", "operation");
				if (entryItemOp.equals(operationName)) {
					createInstance = true;
					break;
				}

			} else if (entryTag.equals("pick")) {
				Metaset onMessages = entryItem.filter(".\\onMessage");
				for (int j = 0; j < onMessages.getChilds().size(); j++) {
					Metaset onMessage = (Metaset) onMessages.getChilds().get(j);
					entryItemOp = onMessage.selector(".\\", "operation");
					if (entryItemOp.equals(operationName)) {
						createInstance = true;
						break;
					}
				}
			}
			if (createInstance)
				break;
		}

		return createInstance;
	}

	/**
	 * Builds "<yyyyMMddHHmmssSSS>-<local host address>-<current millis>-<abs of a random long>";
	 * if getting the local address fails, the exception is printed and null is returned.
	 */
	public static synchronized String createInstanceId() {
		String NameOfHost = null;
		String id = null;
		try {
			InetAddress localAddress = InetAddress.getLocalHost();
			NameOfHost = localAddress.getHostAddress();
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String time = sdf.format(date).toString();

			id = time + "-" + NameOfHost + "-" + System.currentTimeMillis()
					+ "-" + Math.abs(new Random().nextLong());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (id);
	}

	/**
	 * Synchronized so that instance numbers stay distinct even if more than one thread calls it.
	 */
	public synchronized int inc() {
		return ++count;
	}

	static Class workflowInstanceManagerClass;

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
