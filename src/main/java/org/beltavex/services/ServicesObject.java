/*
 * Bundles a services context, a services method and a message context so they can be passed around
 * as one object. getRequestServices and setResponseServices forward to the message context, so it
 * must be set first.
 */
package org.beltavex.services;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.wsdl.model.ServicesContext;
import org.beltavex.services.wsdl.model.ServicesMethod;

/**
 * 大对象 Easy-to-use
 * 
 */
public class ServicesObject {
	/** 服务计算单元 */
	private ServicesContext serviceContext;
	/** 方法 */
	private ServicesMethod method;
	/** 消息 */
	private IMessageContext messageContext;

	/**
	 * Leaves all three references null.
	 */
	public ServicesObject() {

	}

	public ServicesObject(ServicesContext serviceContext,
			IMessageContext messageContext, ServicesMethod method) {
		this.method = method;
		this.messageContext = messageContext;
		this.serviceContext = serviceContext;
	}

	public IMessageContext getMessageContext() {
		return this.messageContext;
	}

	public ServicesContext getServiceContext() {
		return this.serviceContext;
	}

	public void setMessageContext(IMessageContext context) {
		this.messageContext = context;
	}

	public void setServiceContext(ServicesContext context) {
		this.serviceContext = context;
	}

	/**
	 * Throws NullPointerException if no message context has been set.
	 */
	public Metaset getRequestServices() {
		return this.messageContext.getRequestServices();
	}

	public void setResponseServices(Metaset msg) {
		this.messageContext.setResponseServices(msg);
	}

	public ServicesMethod getServicesMethod() {
		return this.method;
	}

	public void setMethod(ServicesMethod method) {
		this.method = method;
	}

}
