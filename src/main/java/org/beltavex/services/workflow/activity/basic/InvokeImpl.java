/*
 * Runs an invoke activity: it resolves the partner's endpoint and reply message name from the
 * WSDL, builds an outgoing MessageContext, then blocks until a matching reply arrives in the
 * shared incoming pool. A null outputVariable selects invokeAsyn, and any other value selects
 * invokeSync. Only invokeSync copies the reply's body parts into the output variable and may
 * re-initiate correlation sets from it. Correlation sets are split by pattern. "out" and "out-in"
 * sets travel with the request. "in" and "out-in" sets must match the reply's header before
 * invokeSync accepts it.
 */
package org.beltavex.services.workflow.activity.basic;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.MessageContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

/**
 * <p>Description: workflow activity invoke implementation class</p>
 */
public class InvokeImpl extends ActivityImpl {
	/**
	 * Pool of incoming message contexts, shared with other threads and used as the monitor for
	 * wait and notifyAll in receive.
	 */
	private IObjectPool msgIn;
	/**
	 * Handed unchanged to each MessageContext built here.
	 */
	private IRuntime runtime;

	/**
	 * <p>Title: invoke activity process logic function</p>
	 */
	public void process() {
		super.process();
		this.startProcess();
		
		// invoke operation attribute
		String partnerLink = activity.selector(".\\", "partnerLink");
		String portType = activity.selector(".\\", "portType");
		String operation = activity.selector(".\\", "operation");
		String inputVariable = activity.selector(".\\", "inputVariable");
		String outputVariable = activity.selector(".\\", "outputVariable");
		// Null when the activity has no correlations element; the later steps all check for this.
		Metaset mCorrelations = activity.filter(".\\correlations\\*");

		System.out.println("partnerLink: " + partnerLink + "  portType: "
				+ portType);
		System.out.println("operation: " + operation + "  inputVariable: "
				+ inputVariable + "  outputVariable: " + outputVariable);

		// output correlation attribute
		if (mCorrelations != null) {
			for (int i = 0; i < mCorrelations.getChilds().size(); i++) {
				Metaset mCorrelationSet = (Metaset) mCorrelations.getChilds()
						.get(i);
				String set = mCorrelationSet.selector(".\\", "set");
				String initiate = mCorrelationSet.selector(".\\", "initiate");
				String pattern = mCorrelationSet.selector(".\\", "pattern");
				System.out.println("correlation  set: " + set + "  initiate: "
						+ initiate + "  pattern: " + pattern);
			}
		}

		// The branch depends only on whether the outputVariable attribute is present.
		if (outputVariable == null)// async operation
			invokeAsyn(partnerLink, portType, operation, inputVariable,
					mCorrelations);
		else {// two-way operation
			invokeSync(partnerLink, portType, operation, inputVariable,
					outputVariable, mCorrelations);
		}
		this.endProcess();
	}

	/**
	 * 发送请求消息基本过程
	 * 
	 * @param partnerLink
	 * @param portType
	 * @param operation
	 * @param inputVariable
	 * @param mCorrelations
	 */
	public void invokeAsyn(String partnerLink, String portType,
			String operation, String inputVariable, Metaset mCorrelations) {
		String url = this.getURL(partnerLink);
		Metaset mTranContext = this.getTranContext();
		// Correlation sets marked initiate="yes" are refreshed from the input variable here, so
		// the rc state changes before the message is built.
		Metaset csOut = this.getCSOut(inputVariable, mCorrelations);

		// 获取输入变量内容
		Metaset mInputVariable = this.rc.getVariables().getVar(inputVariable);
		MessageContext msgOut = new MessageContext(operation, mInputVariable,
				csOut, url, runtime, mTranContext);
		// The log reports the endpoint URL and the operation.
		log.info(sm.getString("org.beltavex.wswf.activity.invoke.send", url,
				operation));
		// 等待接收返回消息

		this.receive(csOut, partnerLink, portType, operation);
	}

	/**
	 * <p>Title: 处理双向调用</p>
	 * 
	 * @param partnerLink
	 * @param portType
	 * @param operation
	 * @param inputVariable
	 * @param outputVariable
	 * @param mCorrelations
	 */
	public void invokeSync(String partnerLink, String portType,
			String operation, String inputVariable, String outputVariable,
			Metaset mCorrelations) {
		String url = this.getURL(partnerLink);
		Metaset mTranContext = this.getTranContext();
		// 获取输入变量内容
		Metaset mInputVariable = this.rc.getVariables().getVar(inputVariable);
		// CorrelationSets服务内容
		Metaset csOut = this.getCSOut(inputVariable, mCorrelations);
		// csNeed holds the "in" and "out-in" sets that the reply's header must match exactly.
		Metaset csNeed = this.getCSNeed(mCorrelations);
		MessageContext msgOut = new MessageContext(operation, mInputVariable,
				csOut, url, runtime, mTranContext);
		log.info(sm.getString("org.beltavex.wswf.activity.invoke.send", url,
				operation));

		// 等待接收返回消息
		Metaset result = this.receive(csNeed, partnerLink, portType, operation)
				.filter(".\\Body\\*").car();
		// The reply's first Body child is passed on; its children become the output variable's
		// parts by position.
		this.doResult(result, outputVariable, mCorrelations);
	}

	/**
	 * <p>Title: out correlation sets metaset</p>
	 * 
	 * @param inputVariable
	 * @param mCorrelations
	 * @return
	 */
	private Metaset getCSOut(String inputVariable, Metaset mCorrelations) {
		Metaset csOut = new Metaset("CorrelationSets");
		if (mCorrelations != null) {
			for (int i = 0; i < mCorrelations.getChilds().size(); i++) {
				Metaset mCorrelationSet = (Metaset) mCorrelations.getChilds()
						.get(i);
				String set = mCorrelationSet.selector(".\\", "set");
				String initiate = mCorrelationSet.selector(".\\", "initiate");
				String pattern = mCorrelationSet.selector(".\\", "pattern");
				// Sets with pattern "in" are skipped here; getCSNeed picks them up instead.
				if (pattern.equals("out") || pattern.equals("out-in")) {
					//如果发起，则先从输入变量中取内容重设相关集
					if (initiate != null && initiate.equals("yes")) {
						this.rc.getCorrelationSets()
								.setCorrelationSetFromVar(set, inputVariable);
						Metaset mCS = this.rc.getCorrelationSets()
								.getCorrelationSetOnName(set);
						csOut.add(mCS);
					} else {
						Metaset mCS = this.rc.getCorrelationSets()
								.getCorrelationSetOnName(set);
						csOut.add(mCS);
					}
				}
			}
		}
		return csOut;
	}

	/**
	 * <p>Title: need correlation sets metaset</p>
	 * 
	 * @param mCorrelations
	 * @return
	 */
	private Metaset getCSNeed(Metaset mCorrelations) {
		Metaset csNeed = new Metaset("CorrelationSets");
		if (mCorrelations != null) {
			for (int i = 0; i < mCorrelations.getChilds().size(); i++) {
				Metaset mCorrelationSet = (Metaset) mCorrelations.getChilds()
						.get(i);
				String set = mCorrelationSet.selector(".\\", "set");
				String pattern = mCorrelationSet.selector(".\\", "pattern");
				// For a set declared with pattern "out-in", the same named set appears in both
				// csOut and csNeed.
				if (pattern.equals("in") || pattern.equals("out-in")) {
					Metaset mCS = this.rc.getCorrelationSets()
							.getCorrelationSetOnName(set);
					csNeed.add(mCS);
				}
			}
		}
		return csNeed;
	}

	/**
	 * <p>Title: receive response message wait function.</p>
	 * 
	 * @return: metaset object represent received message.
	 */
	public Metaset receive(Metaset csNeed, String partnerLink,
			String portType, String operation) {
		// The expected reply is identified by the WSDL output message name, compared with the name
		// of the first Body child of each pooled request.
		String message = this.getMessage(partnerLink, portType, operation);
		while (true) {
			synchronized (this.msgIn) {
				// 等待接收返回消息，若接受到消息符合规则，则返回
				for (int i = 0; i < this.msgIn.size(); i++) {
					IMessageContext messageContext = (IMessageContext) this.msgIn
							.get(i);
					Metaset requestMessage = messageContext
							.getRequestServices();
					String requestOP = requestMessage.filter(".\\Body\\*")
							.car().getName();
					if (requestOP.equals(message)) {
						Metaset csIn = new Metaset();
						// A message with no CorrelationSets header keeps the empty Metaset, which
						// matches only when csNeed is also empty.
						if (requestMessage.filter(".\\Header\\CorrelationSets") != null) {
							csIn = requestMessage.filter(
									".\\Header\\CorrelationSets").car();
						}
						if (this.isCorrelationSetAccord(csIn, csNeed)) {
							Metaset result = null;
							try {
								log.info(sm.getString(
										"org.beltavex.wswf.activity.invoke.receive",
										operation, requestOP));
								// The accepted message is removed under the pool lock, and the
								// waiting threads are woken so they rescan the changed pool. A
								// clone of the message is returned.
								this.msgIn.remove(i);
								this.msgIn.notifyAll();
								result = (Metaset) requestMessage.clone();
								return result;
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
						}
					}
				}

				// 还未有返回消息，等待所有被阻塞的线程到消息池中检查
				try {
					// wait releases the pool monitor so producers can add messages. On wake-up,
					// the pool is scanned again from the start; an interrupt ends the wait.
					this.msgIn.wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new IllegalStateException("interrupted while waiting for reply to " + operation, e);
				}
			}
		}
	}

	/**
	 * <p>Title: compare two correlation sets</p>
	 * 
	 * @param remote
	 * @param local
	 * @return
	 */
	private boolean isCorrelationSetAccord(Metaset remote, Metaset local) {
		// Empty on both sides counts as a match, and empty on just one side as a mismatch.
		// Otherwise the sets must produce identical XML text, so a difference in order or
		// formatting also fails.
		if (remote.isEmpty() && local.isEmpty())
			return true;
		else if (remote.isEmpty() || local.isEmpty())
			return false;
		else {
			if (local.toXML().equals(remote.toXML()))
				return true;
			else
			{
				return false;
			}
		}
	}

	/**
	 * <p>Title: operation return result attribute</p>
	 * 
	 * @param result
	 * @param outputVariable
	 * @param mCorrelations
	 */
	private void doResult(Metaset result, String outputVariable,
			Metaset mCorrelations) {
		if (result != null) {
			// An empty outputVariable skips the part copy. Part i receives the value of the
			// result's child i, so a result with three children fills parts 0, 1 and 2.
			if (!outputVariable.equals(""))
			// two-way operation
			{
				for (int i = 0; i < result.getChilds().size(); i++)
					this.rc.getVariables().setVarPartValue(outputVariable, i,
							((Metaset) result.getChilds().get(i)).getValue());
			}

			// initiate correlation sets other than out-in from the output variable
			if (mCorrelations != null) {
				for (int i = 0; i < mCorrelations.getChilds().size(); i++) {
					Metaset correlationSetIn = (Metaset) mCorrelations
							.getChilds().get(i);
					String pattern = correlationSetIn.selector(".\\", "pattern");

					// Out-in sets were already initiated from the input variable in getCSOut, so
					// they are not initiated again from the output.
					if (pattern.equals("out-in"))
						continue;
					String set = correlationSetIn.selector(".\\", "set");
					String initiate = correlationSetIn.selector(".\\",
							"initiate");
					if (initiate != null && initiate.equals("yes"))
						this.rc.getCorrelationSets()
								.setCorrelationSetFromVar(set, outputVariable);
				}
			}
		}
	}

	/**
	 * <p>Title: get WSDL object</p>
	 * 
	 * @param partnerLink
	 * @return
	 */
	private Metaset getWSDL(String partnerLink) {
		// Finds the partner link by name and the WSDL for its link type and partner role. Throws
		// an IllegalStateException if that lookup throws.
		Metaset mPartnerLink = this.rc.getWc().getPartnerLinks().filter(
				".\\partnerLink", "name", partnerLink);
		// Both attributes are read from the partnerLink element that the name filter returns.
		String mPartnerRole = mPartnerLink.selector(".\\partnerLink",
				"partnerRole");
		String mPartnerLinkType = mPartnerLink.selector(".\\partnerLink",
				"partnerLinkType");
		// Only the name part that QName yields is used as the partner link type in the WSDL
		// lookup.
		QName qname = new QName(mPartnerLinkType);
		String partnerLinkTypeName = qname.getName();
		Metaset wsdl = null;
		try {
			wsdl = this.rc.getWc().getWsdlOnPartnerLinkType(partnerLinkTypeName,
					mPartnerRole);
		} catch (Exception e) {
			throw new IllegalStateException("WSDL lookup failed for partner link " + partnerLink, e);
		}
		return wsdl;
	}

	/**
	 * <p>Title: 取得事务状态信息</p>
	 * 
	 * @return
	 */
	private Metaset getTranContext() {
		String transactionName = this.activity.selector(".\\", "transactionName");
		Metaset tranContextServicesSet = new Metaset();
		// Without a transactionName the result is an empty Metaset and the record's transaction id
		// is left unset.
		if (transactionName != null) {
			Context tranContext = this.rc.getTxContext(transactionName);
			tranContextServicesSet = tranContext.toServiceSet();
			// The id is stored on the activity record so the record can be tied to its
			// transaction.
			String transactionId = (String) this.rc.getAgent().getTxNameId(transactionName);
			this.war.setTransactionId(transactionId);
		}
		return tranContextServicesSet;
	}

	/**
	 * <p>Title: get request message by operation name</p>
	 * 
	 * @param partnerLink
	 * @param portType
	 * @param operation
	 * @return
	 */
	private String getMessage(String partnerLink, String portType,
			String operation) {
		Metaset wsdl = this.getWSDL(partnerLink);
		QName qname = new QName(portType);
		String mPortTypeName = qname.getName();
		// The port type and operation are matched by name, and the result is the name part of that
		// operation's output message attribute.
		Metaset mPortType = wsdl.filter(".\\portType", "name", mPortTypeName)
				.car();
		Metaset mOperation = mPortType.filter(".\\operation", "name", operation)
				.car();
		String mMessage = mOperation.selector(".\\output", "message");
		qname = new QName(mMessage);
		String mMessageName = qname.getName();
		return mMessageName;
	}

	/**
	 * <p>Title: get invoke URL</p>
	 * 
	 * @param partnerLink
	 * @return
	 */
	private String getURL(String partnerLink) {
		Metaset wsdl = this.getWSDL(partnerLink);
		// The endpoint is the location attribute of the WSDL service port address.
		String url = wsdl.selector(".\\service\\port\\address", "location");
		return url;
	}

	/**
	 * <p>Title: Constructor</p>
	 * 
	 * @param activity
	 * @param rc
	 * @param stack
	 * @param msgIn
	 * @param runtime
	 */
	public InvokeImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack,
			IObjectPool msgIn, IRuntime runtime) {
		super(activity, rc, stack);
		// The pool is kept as given, not copied, so replies other threads add to it are visible to
		// receive.
		this.msgIn = msgIn;
		this.runtime = runtime;
	}
}
