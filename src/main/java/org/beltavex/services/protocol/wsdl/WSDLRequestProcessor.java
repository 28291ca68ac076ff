/*
 * Turns one incoming message context into a services object and queues it. runIt looks up the
 * deployed service and the requested method, and wraps them with the message in a ServicesObject.
 * It then runs each deploy-context handler's process on the message, waits until the receiver pool
 * has room, and puts the object there. setReceiver must be called before runIt, because that pool
 * is also the lock.
 */
package org.beltavex.services.protocol.wsdl;

import java.util.Iterator;

import org.beltavex.services.Handler;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.ServicesObject;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.thread.ObjectProducerThreadPoolRunnable;
import org.beltavex.services.wsdl.model.IServicesContextPool;
import org.beltavex.services.wsdl.model.NoSuchServicesMethodException;
import org.beltavex.services.wsdl.model.ServicesContext;
import org.beltavex.services.wsdl.model.ServicesMethod;

class WSDLRequestProcessor implements ObjectProducerThreadPoolRunnable {
	private IMessageContext msgContext;
	
	private IObjectPool servicesObjectInputPool;
	
	public WSDLRequestProcessor(IMessageContext msgContext) {
		this.msgContext = msgContext;
	}
	
	private void doHandler(ServicesObject so) {
		// get handlers from deploy context and call process one by one.
		Iterator iter = so.getServiceContext().getDeployContext().getHandlers().iterator();
		Handler handler = null;
		while(iter.hasNext()) {
			handler = (Handler)iter.next();
			// A failing handler is only printed. The remaining handlers still run and the object
			// is still queued.
			try {
				handler.process(so.getMessageContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setReceiver(IObjectPool pool) {
		this.servicesObjectInputPool = pool;
	}

	public Object[] getInitData() {
		return null;
	}

	public void runIt(Object[] thData) {
		//get service context deployed in memory model by deploy definition file.
		ServicesContext context 
			= IServicesContextPool.INSTANCE.getService(msgContext.getServicesName());
		ServicesObject so = null;
		try {
			ServicesMethod sm = context.getMethod(msgContext.getRequestServices());
			if(Application.isDebug()) { 
				System.out.println("Service Layer(Input):");
				System.out.println("Web Service Name:" + context.getWebServiceName());
				System.out.println("Web Service Method:" + sm.toString());
			}
			so = new ServicesObject(context,msgContext,sm);
		} catch (NoSuchServicesMethodException e) {
			e.printStackTrace();
			// An unknown method ends the run here. Nothing is queued for this message.
			return;
		}
		//pre-process
		doHandler(so);
		//put into services object input pool.
		synchronized(servicesObjectInputPool) {
			// Waits in a loop on the pool's monitor, so every wakeup re-checks full() before the
			// put.
			while(servicesObjectInputPool.full()) {
				try {
					servicesObjectInputPool.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Restores the interrupt flag and drops the object instead of queueing it.
					Thread.currentThread().interrupt();
					return;
				}
			}
			servicesObjectInputPool.put(so);
			// Wakes every thread waiting on this pool's monitor once the object is in.
			servicesObjectInputPool.notifyAll();
		}
	}

}
