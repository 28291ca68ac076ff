/*
 * Turns one incoming HTTP transport context into a message context and hands the resulting
 * reliable messages to the message-input pool. runIt drives the steps in order. First,
 * createMessageContext builds the context from the transport's path, content, attachments and
 * response transport context. Next, sendToRMP passes that context through the shared P2PRMP
 * singleton's SoapIN. Last, putRmToMessageRequestPool enqueues the message context of each message
 * that comes back. The pool must be supplied through setReceiver before runIt has anything to
 * deliver.
 */
package org.beltavex.services.protocol.soap;

import java.util.ArrayList;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.MessageContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.protocol.http.HTTPTransportContext;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.ObjectProducerThreadPoolRunnable;
import org.beltavex.services.wsrm.P2PRMP;
import org.beltavex.services.wsrm.ReliableMessage;

/**
 * Messages layer : Request
 */
class SoapRequestProcessor implements ObjectProducerThreadPoolRunnable {

	private ITransportContext request;

	/**
	 * P2P SyncReliable Message Protocol
	 */
	private P2PRMP rmp = P2PRMP.getInstance();

	/**
	 * MessageInputPool
	 */

	private IObjectPool messageInputPool;

	public SoapRequestProcessor(ITransportContext request) {
		this.request = request;
	}

	/**
	 * @Title:SoapRequestProcess	 * @param obj TransportContext received from the transport layer	 * @return MessageContext for later process	 */
	public IMessageContext createMessageContext(ITransportContext obj) throws ObjectOperationException {

		// The cast expects an HTTP transport, and it sits outside the try block, so another
		// ITransportContext type throws ClassCastException straight out of runIt.
		HTTPTransportContext transport = (HTTPTransportContext) obj;
		IMessageContext messageContext = new MessageContext();
		// Key Setting Of the Request servicesName
		messageContext.setServicesName(transport.getPath());
		try {

			Metaset request = transport.getRequestTransportContext().getContent();

			//SOAP Processor
			verifyRequestMessage(request);

			messageContext.setRequestServices(request);

			//Attachments
			messageContext.setRequestAttachments(transport.getRequestTransportContext().getAttachments());
			messageContext.setResponseTransportContext(transport.getResponseTransportContext());

		}
		//invalid content
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return messageContext;
	}

	/**
	 * @Title:verifyRequestMessage	 * @param request	 * @return boolean	
	 */
	private boolean verifyRequestMessage(Metaset request) {
		// every request is currently accepted
		return true;
	}

	public void setReceiver(IObjectPool receiver) {
		this.messageInputPool = receiver;
	}

	public Object[] getInitData() {
		return null;
	}

	public void runIt(Object[] thData) {
		IMessageContext response = null;
		try {
			response = createMessageContext(this.request);			if (response != null && Application.isDebug()) {				System.out.println("Message Layer(Input):");
				System.out.println(response.getRequestServices().toDocument());			}

		} catch (ObjectOperationException e1) {
			e1.printStackTrace();
		}
		if (response == null) {
			return;
		}
		ArrayList AL = null;
		AL = sendToRMP(response, AL);
		putRmToMessageRequestPool(AL);
	}

	public void putRmToMessageRequestPool(ArrayList AL) {
		if (AL != null && AL.size() > 0) {
			for (int i = 0; i < AL.size(); i++) {
				ReliableMessage rm = (ReliableMessage) AL.get(i);
				// The lock is taken once per message, so other producers can interleave between
				// the messages of one list. While the pool is full, the thread waits on the pool's
				// monitor.
				synchronized (messageInputPool) {
					while (messageInputPool.full()) {
						try {
							messageInputPool.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							Thread.currentThread().interrupt();
							return;
						}
					}
					messageInputPool.put(rm.getIMessageContext());
					// notifyAll is used rather than notify, so every thread waiting on this pool's
					// monitor rechecks its own condition.
					messageInputPool.notifyAll();
				}
			}
		}
	}

	/**
	 * The AL argument is overwritten. The list returned by SoapIN may be null or empty, and
	 * putRmToMessageRequestPool skips both cases.
	 */
	public ArrayList sendToRMP(IMessageContext response, ArrayList AL) {
		long BeginTime = System.currentTimeMillis();
		AL = rmp.SoapIN(response);
		long EndTime = System.currentTimeMillis();		if (Application.isDebug()) {			System.out.println("RMP Time ( Request ): " + (EndTime - BeginTime) + "milliseconds");		}
		return AL;
	}

}
