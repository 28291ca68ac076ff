/*
 * Passes one provider response through the shared P2PRMP's SoapOUT and queues the transport
 * response contexts of the resulting reliable messages. runIt calls receiveFromRMP and then
 * putRmTransportContextToTransportResponsePool. That second method copies each message's response
 * services and attachments into its response transport context before putting the context in the
 * transport output pool. The pool must be supplied through setReceiver before runIt.
 */
package org.beltavex.services.protocol.soap;

import java.util.ArrayList;

import org.beltavex.services.IMessageContext;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.thread.ObjectProducerThreadPoolRunnable;
import org.beltavex.services.wsrm.P2PRMP;
import org.beltavex.services.wsrm.ReliableMessage;

/**
 * Messages layer : Response
 */
class SoapResponseProcessor implements ObjectProducerThreadPoolRunnable {

	private IMessageContext messageContext;

	/**
	 * P2P SyncReliable Message Protocol
	 */
	private P2PRMP rmp = P2PRMP.getInstance();

	/**
	 * TransportOutputPool
	 */
	private IObjectPool transportOutputPool;

	public SoapResponseProcessor(IMessageContext messageContext) {
		this.messageContext = messageContext;
	}

	public void setReceiver(IObjectPool receiver) {
		this.transportOutputPool = receiver;
	}

	public Object[] getInitData() {
		return null;
	}

	public void runIt(Object[] thData) {

		ArrayList AL = null;
		AL = receiveFromRMP(messageContext, AL);
		putRmTransportContextToTransportResponsePool(AL);
	}

	/**
	 * @Title:Send Response into RMP	 * @param messageContext response from provider invocation callback	 * @return the reliable messages produced by the RMP	 */
	public ArrayList receiveFromRMP(IMessageContext messageContext, ArrayList AL) {
		long BeginTime = System.currentTimeMillis();
		AL = rmp.SoapOUT(messageContext);
		long EndTime = System.currentTimeMillis();		if (Application.isDebug()) {			System.out.println("RMP Time ( Response ): " + (EndTime - BeginTime) + "milliseconds");		}
		return AL;
	}

	/**
	 * @Title:putRmTransportContextToTransportResponsePool	 * @param AL	
	 */
	public void putRmTransportContextToTransportResponsePool(ArrayList AL) {
		if (AL.size() <= 0)
			return;

		// The pool lock is held for the whole list, so the messages of one list enter the pool
		// contiguously. Calling wait while the pool is full releases the lock until the thread is
		// notified.
		synchronized (this.transportOutputPool) {
			for (int i = 0; i < AL.size(); i++) {
				// room is awaited for each message, not once for them all
				while (this.transportOutputPool.full()) {
					try {
						this.transportOutputPool.wait();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
						Thread.currentThread().interrupt();
						// On interrupt the flag is restored and the messages not yet enqueued are
						// dropped.
						return;
					}
				}
				ReliableMessage rm = (ReliableMessage) AL.get(i);
				ITransportContext.ResponseTransportContext rtc = rm.getIMessageContext().getResponseTransportContext();
				// Content and attachments are set before put, so the context is complete by the
				// time it is enqueued.
				rtc.setContent(rm.getIMessageContext().getResponseServices());
				rtc.setAttachments(rm.getIMessageContext().getResponseAttachments());
				if (Application.isDebug()) {					System.out.println("Message Layer(Output):");
					System.out.println(rm.getIMessageContext().getResponseServices().toDocument());				}
				this.transportOutputPool.put(rtc);
				this.transportOutputPool.notifyAll();
			}
		}
	}

}
