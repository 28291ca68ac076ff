/*
 * Runs one request on a pool thread. runIt looks up the method in the first services context of
 * the shared pool, wraps the context and method in a ServicesObject, and lets process pass it to
 * the deployed provider and copy the request Header into the response. It then places the message
 * context into the output pool. The admin field is static, so each construction overwrites it for
 * every instance.
 */
package org.beltavex.ws.provider;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.ServicesObject;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.provider.ProviderException;
import org.beltavex.services.provider.ServerImplementException;
import org.beltavex.services.soap.model.Fault;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.ThreadPoolRunnable;
import org.beltavex.services.wsdl.model.IServicesContextPool;
import org.beltavex.services.wsdl.model.NoSuchServicesMethodException;
import org.beltavex.services.wsdl.model.ServicesContext;
import org.beltavex.services.wsdl.model.ServicesMethod;

public class SimpleProvider implements ThreadPoolRunnable {

	private IMessageContext msgContext;
	private IObjectPool mco;
	private static ServicesContext admin = null;

	/**
	 * 使用一个请求创建Provider对象
	 * 
	 * @param msgContext
	 *            ：请求对象
	 */
	public SimpleProvider(IMessageContext msgContext, IObjectPool pool) {
		this.msgContext = msgContext;
		this.mco = pool;
		admin = IServicesContextPool.INSTANCE.getServices()[0];
	}

	/**
	 * 无需其他数据部件例化对象
	 */
	public Object[] getInitData() {
		return null;
	}

	/**
	 * 执行任务的主体方法
	 */
	public void process(ServicesObject obj) throws ObjectOperationException {
		// Either exception is printed and answered with a SOAP fault, which runIt places in the
		// output pool.
		try {
			/**
			 * 将SIO交给部署上下文中的处理器处理。
			 */

			obj.getServiceContext().getDeployContext().getProvider().process(obj);

			/**
			 * 将请求中的Header信息放入响应消息的第一个子节点
			 */
			Metaset ss = obj.getRequestServices().filter(".\\Header");
			// When a Header is found, its first element replaces the response's first child rather
			// than being inserted before it.
			if (ss != null) {
				obj.getMessageContext().getResponseServices().getChilds().set(0, ss.car());
			}
		} catch (ServerImplementException e3) {
			e3.printStackTrace();
			obj.setResponseServices(Fault.envelope("soapenv:Server", e3.toString()));
		} catch (ProviderException e1) {
			e1.printStackTrace();
			obj.setResponseServices(Fault.envelope("soapenv:Server", e1.toString()));
		}
	}

	/**
	 * 执行任务的接口<br>
	 * 执行完毕后，将ServicesObject对象发送出去。
	 */
	public void runIt(Object[] thData) {

		try {
			/**
			 * 根据当前的Request对象，构造一个新的ServicesObject对象。
			 */
			ServicesMethod method = admin.getMethod(msgContext.getRequestServices());
			ServicesObject object = new ServicesObject(admin, msgContext, method);

			// 执行
			process(object);

			// 把MessageContext放入输出池
			synchronized (mco) {
				// Waits in one-second slices while the output pool is full, waking other waiters
				// each round so a consumer can drain it; an interrupt is printed and the wait
				// retried.
				while (mco.full()) {
					mco.notifyAll();
					try {
						mco.wait(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				mco.put(object.getMessageContext());
				mco.notifyAll();
			}

		} catch (NoSuchServicesMethodException e1) {
			// A request with no matching method, or a failed object operation, is only printed, so
			// no message context for it reaches the output pool.
			e1.printStackTrace();
		} catch (ObjectOperationException e) {
			e.printStackTrace();
		}
	}

}
