/*
 * Serves management requests. Each message taken from the input pool has its operation name read
 * from the first child element of the SOAP Body. A method of that name is then called on
 * SystemInfoWrapper by reflection, first with a Metaset parameter and, if no such method exists,
 * with an IMessageContext parameter. When no response results, a server Fault is set. Each context
 * is then put into the runtime's "message" pool at index 1, and the thread waits on the input pool
 * for more work.
 */
package org.beltavex.services.workflow.manager;

import java.lang.reflect.Method;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.soap.model.Fault;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.Terminatable;
import org.beltavex.services.workflow.management.SystemInfoWrapper;

public class WorkflowEngineManager extends Terminatable {
	/**
	 * Shared with WorkflowGlobalManager, which puts messages into it and notifies under the same
	 * monitor.
	 */
	private IObjectPool msgIn = null;

	private IRuntime runtime = null;

	public WorkflowEngineManager(IObjectPool msgInputPool,
			IObjectPool msgOutputPool, IRuntime runtime) {
		this.msgIn = msgInputPool;
		this.runtime = runtime;
	}

	protected void process() throws ObjectOperationException {
		// The whole drain and the final wait run under msgIn's monitor; wait releases it so the
		// producer can add messages.
		synchronized (msgIn) {
			while (msgIn.size() != 0) {
				IMessageContext context = (IMessageContext) msgIn.get();
				Metaset requestService = context.getRequestServices();
				// Null when the Body has no child element; the reflective lookup then throws, and
				// the catch below leaves the response unset.
				String methodName = getMethod(requestService);
				if (Application.isDebug()) {
					System.out.println("manage:" + methodName);
				}
				try {

					Class wrapperClass = Class
							.forName("org.beltavex.services.workflow.management.SystemInfoWrapper");
					SystemInfoWrapper wrapper = new SystemInfoWrapper();
					try {
						// The Metaset Class object is loaded once and cached in a static field.
						Method method = wrapperClass.getMethod(methodName,
								new Class[] { metasetClass == null ? (metasetClass =
										loadClass("org.beltavex.metaset.Metaset"))
										: metasetClass });
						Metaset msg = (Metaset) method.invoke(wrapper,
								new Object[] { requestService });
						context.setResponseServices(msg);
					} catch (NoSuchMethodException e) {
						// fall back to a handler taking the whole message context
						Method method = wrapperClass.getMethod(methodName,
								new Class[] { messageContextClass == null ? (messageContextClass =
										loadClass("org.beltavex.services.IMessageContext"))
										: messageContextClass });
						// The return value is ignored, so this variant can only answer by setting
						// the response on the context itself.
						method.invoke(wrapper, new Object[] { context });
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// an unknown operation, an empty body or a failing handler leaves no response,
				// and is answered with a fault
				if (context.getResponseServices() == null)
					context.setResponseServices(Fault.envelope("soapenv:Server",
							"the management operation " + methodName + " failed"));
				// Responses go to the runtime's "message" pool at index 1, under its monitor, with
				// notifyAll to wake the threads waiting on it.
				IObjectPool msgOutputPool = runtime
						.getObjectPool("message", 1);
				synchronized (msgOutputPool) {
					msgOutputPool.put(context);
					msgOutputPool.notifyAll();
				}
			}
			try {
				// Reached once msgIn is empty; an interrupt is only printed, and process returns.
				msgIn.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @param set
	 *            发送SOAP的正文的MetaSet
	 * @return 客户端解析传进来的SOAP的body里的操作名
	 */
	public String getMethod(Metaset set) {
		// Selects the children of Body and takes the first, e.g. a body holding
		// <getDeployedInstances/> yields "getDeployedInstances"; returns null when there are none.
		Metaset childElements = set.filter(".\\Body\\*");
		if (!(childElements.isEmpty())) {
			Metaset firstChildElement = childElements.car();
			String name = firstChildElement.getName();
			return name;
		}

		return null;
	}
	
	/**
	 * Lazily filled caches for the reflective parameter types; loadClass turns
	 * ClassNotFoundException into NoClassDefFoundError.
	 */
	static Class metasetClass;
	static Class messageContextClass;
	
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
