package org.beltavex.services.protocol.wsdl;

import java.util.Iterator;

import org.beltavex.services.Handler;
import org.beltavex.services.ServicesObject;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.thread.ObjectProducerThreadPoolRunnable;

/**
 * Runs the post-handlers and puts the response message into the message output pool.
 */
class WSDLResponseProcessor implements ObjectProducerThreadPoolRunnable{
	private ServicesObject so;
	
	private IObjectPool messageOutputPool;
	
	public WSDLResponseProcessor(ServicesObject so) {
		this.so = so;
	}
	
	/**
	 * Calls postProcess on each handler in the deploy context's order. A failing handler is
	 * printed and the rest still run.
	 */
	private void doPostHandler(ServicesObject so) {
		// get handlers from deploy context and call postProcess one by one.
		Iterator iter = so.getServiceContext().getDeployContext().getHandlers().iterator();
		Handler handler = null;
		while(iter.hasNext()) {
			handler = (Handler)iter.next();
			try {
				handler.postProcess(so.getMessageContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setReceiver(IObjectPool pool) {
		this.messageOutputPool = pool;
	}

	public Object[] getInitData() {
		return null;
	}

	public void runIt(Object[] thData) {
		//post-handler
		doPostHandler(so);
		//put it into message output pool
		synchronized(messageOutputPool) {
			// Waits for free space while holding the pool's monitor, the same lock that consumers
			// use.
			while(messageOutputPool.full()) {
				try {
					messageOutputPool.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					Thread.currentThread().interrupt();
					return;
				}
			}
			// Only the message context goes into the output pool, not the services object.
			messageOutputPool.put(so.getMessageContext());
			// Wakes all threads waiting on this pool's monitor.
			messageOutputPool.notifyAll();
		}
	}

}
