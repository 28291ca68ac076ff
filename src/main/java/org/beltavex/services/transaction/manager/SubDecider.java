/*
 * Sub-coordinator that stands between a parent coordinator and its own inferiors. It parses each
 * incoming XML message, sends it by type to a handler, and returns the reply serialized as a
 * string. A Begin or application message that carries the parent Context goes through onContext
 * first. That creates the SuperiorContext in control once, enrols with the parent, and stores the
 * link in ic. The Prepare, Cancel, Confirm and ConfirmOnePhase handlers later read ic and that
 * superior context. For atomic transactions they hand the work to control; for cohesive ones they
 * call the inherited methods. Application operations are run by reflection on methods of this
 * object's runtime class.
 */
package org.beltavex.services.transaction.manager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import org.beltavex.services.transaction.exception.TxException;
import org.beltavex.services.transaction.information.DBLog;
import org.beltavex.services.transaction.messages.Address;
import org.beltavex.services.transaction.messages.ApplicationMessage;
import org.beltavex.services.transaction.messages.Begin;
import org.beltavex.services.transaction.messages.Begun;
import org.beltavex.services.transaction.messages.Cancel;
import org.beltavex.services.transaction.messages.Cancelled;
import org.beltavex.services.transaction.messages.Confirm;
import org.beltavex.services.transaction.messages.ConfirmOnePhase;
import org.beltavex.services.transaction.messages.Confirmed;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.transaction.messages.ContextReply;
import org.beltavex.services.transaction.messages.Enrol;
import org.beltavex.services.transaction.messages.Fault;
import org.beltavex.services.transaction.messages.Hazard;
import org.beltavex.services.transaction.messages.InferiorState;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.Prepare;
import org.beltavex.services.transaction.messages.PrepareInferiors;
import org.beltavex.services.transaction.messages.Prepared;
import org.beltavex.services.transaction.messages.Redirect;
import org.beltavex.services.transaction.messages.RelatedGroup;
import org.beltavex.services.transaction.messages.RequestInferiorStatuses;
import org.beltavex.services.transaction.messages.Resign;
import org.beltavex.services.transaction.messages.Status;
import org.beltavex.services.transaction.messages.SuperiorState;
import org.beltavex.services.transaction.participant.EnrollProxy;
import org.beltavex.services.transaction.participant.InferiorContext;
import org.beltavex.services.transaction.util.LogCategory;
import org.beltavex.services.transaction.util.MessageUtil;
import org.beltavex.services.transaction.util.Timer;
import org.beltavex.services.transaction.util.TxUri;
import org.beltavex.services.transaction.util.XElement;
import org.apache.log4j.Category;

/**
 * Inherits txId, control and the prepare/cancel/confirm hooks from Superior; its handlers are only
 * meaningful after onContext has set ic and the superior context for the current txId.
 */
public class SubDecider extends Superior{
	
	
	/**
	 * Link to the parent coordinator. It is set once, only after a successful enrol, so null means
	 * this instance has not enrolled yet. The outcome handlers take the superior id from it, and
	 * onApplicationMessage marks it "Fault" when a call fails.
	 */
	protected InferiorContext ic=null;
	/**
	 * Chooses what onContext returns: a new sub-Context when true, a ContextReply when false.
	 * onRelatedGroup sets it before each onContext call.
	 */
	boolean isContextBegin=true;
	/**
	 * Lazily cached XElement class used as the single parameter type in the reflective lookup.
	 */
	static Class xElementClass;
	
	public SubDecider(){
		super(LogCategory.getCategory("子协调者"));
	}
	/**
	 * Lets subclasses supply their own log category to the superclass.
	 */
	protected SubDecider(Category logger){
		super(logger);
	}
	/**
	 * @param xml the input message
	 * @return  the reply message
	 */
	public String onMessage(String xml){
		// Stays null only until a handler or the catch block assigns it.
		Message retMsg = null;
		try{
			Message msg = MessageUtil.parseMessage(xml);
			switch(msg.getType()){
				default:
					// Every type not listed below lands here and is cast to ApplicationMessage. If
					// the message is some other kind, the ClassCastException is caught below and
					// becomes a Fault.
					retMsg = this.onApplicationMessage((ApplicationMessage)msg);
					break;
				case Message.TYPE_CANCEL:
					retMsg = this.onCancel((Cancel)msg);
					break;
				case Message.TYPE_CANCELLED:
					retMsg = this.onCancelled((Cancelled)msg);
					break;
				case Message.TYPE_CONFIRM:
					retMsg = this.onConfirm((Confirm)msg);
					break;
				case Message.TYPE_CONFIRMED:
					retMsg = this.onConfirmed((Confirmed)msg);
					break;
				case Message.TYPE_CONFIRM_ONE_PHASE:
					retMsg = this.onConfirmOnePhase((ConfirmOnePhase)msg);
					break;
				case Message.TYPE_CONTEXT_REPLY:
					retMsg = this.onContextReply((ContextReply)msg);
					break;
				case Message.TYPE_ENROL:
					retMsg = this.onEnrol((Enrol)msg);
					break;
				case Message.TYPE_FAULT:
					retMsg = this.onFault((Fault)msg);
					break;
				case Message.TYPE_HAZARD:
					retMsg = this.onHazard((Hazard)msg);
					break;
				case Message.TYPE_PREPARE:
					retMsg = this.onPrepare((Prepare)msg);
					break;
				case Message.TYPE_PREPARE_INFERIORS:
					retMsg = this.onPrepareInferiors((PrepareInferiors)msg);
					break;
				case Message.TYPE_REDIRECT:
					retMsg = this.onRedirect((Redirect)msg);
					break;
				case Message.TYPE_REQUEST_INFERIOR_STATUSES:
					retMsg = this.onRequestInferiorStatuses((RequestInferiorStatuses)msg);
					break;
				case Message.TYPE_RESIGN:
					retMsg = this.onResign((Resign)msg);
					break;
				case Message.TYPE_STATUS:
					retMsg = this.onStatus((Status)msg);
					break;
				case Message.TYPE_SUPERIOR_STATE:
					retMsg = this.onSuperiorState((SuperiorState)msg);
					break;
				case Message.TYPE_RELATED_GROUP:
					RelatedGroup rg = (RelatedGroup)msg;
					retMsg = onRelatedGroup(rg);
					break;
				// Message types this role is not expected to receive are answered with a Fault
				// through onError.
				case Message.TYPE_BEGIN:
				case Message.TYPE_CANCEL_TRANSACTION:
				case Message.TYPE_CONFIRM_TRANSACTION:
				case Message.TYPE_CONTRADICTION:
				case Message.TYPE_ENROLLED:
				case Message.TYPE_PREPARED:
				case Message.TYPE_ACT_ADMIN:
					retMsg = this.onError(msg);
					break;
			
			}
		}catch(Exception e){
			// Parse errors, bad casts and runtime errors from any handler all end here. The reply
			// is a Fault with null identifiers and the exception text.
			logger().debug("参与者(子协调器) onMessage Error:"+e.getMessage());
			retMsg = new Fault(null,null,"SubDecider onMessage Exception: "+e.getMessage());
		}
		return retMsg.toString();
	}
	public Message onError(Message msg){
		
		// Names the rejected message so the sender can see which type was refused.
		return reportFault("subDecider should not receive such a message:"+msg.getName());
	}
	/**
	 * when receive relatedGroup
	 * @param msg
	 * @return
	 */
	Message onRelatedGroup(RelatedGroup msg){
		// The flag must be set before the branch handler runs, because onContext reads it. For
		// example, RG_BEGIN_CONTEXT sets it true, so the group returned holds a new Context plus
		// Begun.
		if(msg.getSubtype() == RelatedGroup.RG_BEGIN_CONTEXT){
			isContextBegin = true;
			logger().debug("参与者(子协调器)接收到带有事务上下文的Begin消息");
			return onRelatedGroup1(msg);
		}else if(msg.getSubtype() == RelatedGroup.RG_CONTEXT_APP){
			isContextBegin=false;
			logger().debug("参与者(子协调器)接收到带有事务上下文的application消息");
			return onRelatedGroup2(msg);
		}else{
			return reportFault("subDecider received wrong message: "+msg.toString());
		}
		
	}
	/**
	 * 接收到Begin消息之后创建子事务，返回子事务上下文和Begun消息
	 */
	Message onRelatedGroup1(RelatedGroup beginContext){
		// Handles a Begin grouped with the parent Context. The reply groups the sub-context with a
		// Begun message.
		Begin begin = beginContext.getBegin();
		Context parentContext = beginContext.getContext();
	    boolean atom = begin.getAtom(); 
	    // txId is always replaced by the parent's transaction id here, so onContext's null check
	    // does not apply on this path.
	    this.txId=parentContext.getTransactionId();
	    Begun begun=new Begun(txId);
	    
	    //如果创建失败，发送Fault消息
	    Message subContext=onContext(parentContext);
		// Any Fault from onContext, such as a missing context or a failed enrol, is passed back
		// unchanged and no Begun is sent.
		if(subContext instanceof Fault){
			return subContext;
			}
		// A Begin whose atom flag is false marks the returned sub-context as cohesion.
		if(!atom)
			((Context)subContext).setSuperiorType("cohesion");
		//将参数放在一个relatedGroup中返回
		RelatedGroup rg = new RelatedGroup(RelatedGroup.RG_BEGUN_CONTEXT);
		rg.addMessage(subContext);
		rg.addMessage(begun);
		// Moves the status on from the "Beginning" that onContext sets when it first creates the
		// superior context.
		control.setTxStatus("Begun");
		rg.setTransactionId(txId);
		return rg;
		
		
		
	}
	/**
	 * 处理带有事务上下文的应用消息：通过onContext创建或复用子事务，
	 * 返回包含Contextreply和应用响应的relatedGroup
	 * @param msg
	 * @return 
	 */
	public Message onRelatedGroup2(RelatedGroup msg){
		RelatedGroup ret = new RelatedGroup();
		//在下边的onContext中初始化txId,sc,ic
		Context context = msg.getContext();
		// Creates or reuses the sub-transaction; a Fault stops processing before the application
		// call.
		Message contextReply = onContext(context);
		if(contextReply.getType()==Message.TYPE_FAULT){
			return contextReply;
		}
		ret.addMessage(contextReply);
		// The member fetched with getMessageByType(0) is cast to ApplicationMessage. When it is
		// null, no operation is invoked and a null response is added to the group.
		ApplicationMessage appMsg = (ApplicationMessage)msg.getMessageByType(0);
		Message appResponse=null;
		if(appMsg!=null)
			appResponse = onApplicationMessage(appMsg);
		ret.addMessage(appResponse);
		ret.setTransactionId(txId);
		return ret;
	}
	/**
	 * Creates the sub-transaction state on first use and reuses it after that. It returns a
	 * Context or ContextReply on success, and a Fault when the context is missing or no superior
	 * address accepts the enrol.
	 */
	public Message onContext(Context context){
		Message response = null;
		if(context==null){
			logger().debug("子事务协调器接受的消息中需要包含事务上下文消息");
			return reportFault("context is not in the message which the subDecider receives");
		}
		
		String superiorId = context.getSuperiorIdentifier();
		// Only the first context fixes txId; later contexts for this instance keep the earlier id.
		if(txId==null)
			txId = context.getTransactionId();
		
		//子事务协调者ID
		String subDiciderAddr = this.getWebServiceUrl();
		// The id joins this service's own URL with txId, so repeated calls for one transaction
		// produce the same inferior id.
		String subDiciderId = TxUri.buildUri(subDiciderAddr,txId);
		logger().debug(new StringBuffer("[").append(Timer.getCNTime()).append("]").append("子事务[").append(subDiciderId).append("]开始").toString());

		//建立子事务上下文
	    
		SuperiorContext sc = control.getSuperiorContext();
	
		// Created only once per control. It is marked as not top-level, names this service as the
		// superior for its own inferiors, and is logged to the database.
		if(sc==null){
			sc = new SuperiorContext(this.txId);
			
			sc.setTopTransaction(false);
			sc.setSuperiorId(subDiciderId);
			sc.setSuperiorAddress(subDiciderAddr);
			control.setSuperiorContext(sc);
			DBLog.logSuperior(sc);//保存到数据库
			control.setTxStatus("Beginning");
		}
		
		
		// Enrolment runs once; later contexts skip straight to building the reply.
		if(this.ic==null){
			
			//继续向父亲注册；
			boolean enrolled = false;
			//构造enrol消息
			Enrol enrol = new Enrol();
			enrol.setSuperiorIdentifier(superiorId);
			enrol.setInferiorIdentifier(subDiciderId);
			
			Address add = new Address(subDiciderAddr);//可以包含多个
			enrol.addInferiorAddress(add);
			enrol.setResponseRequested(true);
			enrol.setTransactionId(txId);
			
			
	//相对来说superiorAddress可以有多个
			Vector supAdds = context.getSuperiorAddresses();
			String superiorAddrress = null;
			// Tries the parent's addresses in order and stops at the first one that returns
			// Enrolled. An exception or any other reply moves on to the next address. An empty
			// address list leaves enrolled false.
			for(int i=0;i<supAdds.size() && !enrolled;i++){
				try{
					// After the loop this holds the address that accepted the enrol, and ic
					// records it as the superior address.
					superiorAddrress = ((Address)supAdds.get(i)).getAddress();
					//向父协调者发送enrol消息
					Message reply = EnrollProxy.sendEnrollMessage(superiorAddrress, enrol, txId);
				if(reply.getType() == Message.TYPE_ENROLLED){
						enrolled = true;
					}
				}catch(Exception e){
					logger().error(new StringBuffer("参与者(子事务管理器)[").append(TxUri.getUrlFromUri(subDiciderId)).append("]登记失败:").append(e.getMessage()).toString());
				}
			}
			if(!enrolled){
				return this.reportFault(new StringBuffer("subDiceder[").append(subDiciderId).append("] cannot be enrolled").toString());
			}

			//建立子事务管理器和父事务管理器的关系
			Resource r = this;
			// Records both ends of the parent link and starts this inferior in "Active".
			ic = new InferiorContext(txId);
			ic.setSuperiorId(superiorId);
			ic.setSuperiorAddress(superiorAddrress);
			ic.setInferiorId(subDiciderId);
			ic.setInfeirorAddress(subDiciderAddr);
			ic.setStartTime(System.currentTimeMillis());
			ic.setStatus("Active");
			//设置上下文，以便子协调器处理来自父协调器的消息
			r.enrolled(txId);
		}

		if(isContextBegin){
			
			Context subContext = new Context(subDiciderAddr,subDiciderId);
			return subContext;
		}else{
			
			// Reports the context as completed and returns this inferior's id, so the parent can
			// reuse it later.
			ContextReply cxReply = new ContextReply(superiorId,ContextReply.ContextReply_completed);
			//设置自己的id给父亲，下次可以继续使用这个id
			cxReply.setInferiorId(subDiciderId);
			logger().debug(new StringBuffer("参与者(子事务管理器)[").append(subDiciderId).append("]已经登记，返回Contextreply消息").toString());
			return cxReply;
		}
	}
	/**
	 * Finds a public method named after the operation on the runtime class, taking one XElement.
	 * It calls the method and wraps the result in an element named operation name plus "Response".
	 * Any failure becomes a Fault.
	 */
	protected Message onApplicationMessage(ApplicationMessage appMsg){
		Message appResponse = null;
			String opName = appMsg.getOperationName();
			XElement paramEle = appMsg.getParamElement();
			Class appClass = this.getClass();
			String error = null;
			try{
				// For example, operation "book" needs a public book(XElement) method, and its
				// result is wrapped in a "bookResponse" element.
				Method method = appClass.getMethod(opName,xElementClass==null?(xElementClass=classForName("org.beltavex.services.transaction.util.XElement")):xElementClass);
				XElement result = (XElement)method.invoke(this,new Object[]{paramEle});
				XElement resEle = new XElement(opName+"Response");
				resEle.addElement(result);
				appResponse = new ApplicationMessage(resEle);
				
			}catch(NoSuchMethodException nme){
				error = "No such method : "+nme.getMessage();
			}catch(IllegalAccessException le){
				error = "the underlying method is inaccessible:"+le.getMessage();
			}catch(IllegalArgumentException iae){
				error = "the specified object argument is illegal: "+iae.getMessage();
			}catch(InvocationTargetException ite){
				error = "the underlying method throws an exception :"+ite.getMessage();
			}catch(Exception e){
				error = e.getMessage();
			}finally{
				//finally里面不要简单放一个return语句啊，会吃掉其他语句的return\throw的
				if(error!=null){
					logger().error("调用方法："+opName+"时出现异常："+error);
					// ic may still be null if no context has been handled, hence the check.
					if(ic!=null)
						ic.setStatus("Fault");
					return this.reportFault(opName+" error:"+error);
				}else
					return appResponse;
			}
	}
	/**
	 * 原子事务由control进行prepare，组合事务自行prepare；
	 * 根据结果返回Prepared(设置defaultIsCancel)、Cancelled或Resign消息，出错时返回Fault消息
	 */
	public Message onPrepare(Prepare prepare){
		Message retMsg = null;
		String error =null;//出错信息
		
		String infId = prepare.getInferiorIdentifier();
	    String supId = null;
	    
	    
		logger().debug("SubDicider["+infId+"]开始进行preprae操作");
		//准备成功是0，否决是1，要求退出是2，失败是3
		int result = 3;//表示失败
		
		// Read before the try, because the catch block also calls sc.isCohesion().
		SuperiorContext sc = control.getSuperiorContext();
		try{
			supId = ic.getSuperiorId();
			// Atomic transactions take their vote from control. Cohesive ones run this object's
			// own prepare, and the status is set to "Prepared" only if prepare returns without an
			// exception.
			if(sc.isAtom())
				result = control.prepare(txId);
			else{
				control.setTxStatus("Preparing");
		    	result = this.prepare(txId);
		    	control.setTxStatus("Prepared");
			}
		}catch(TxException te){
			if(sc.isCohesion())
			control.setTxStatus("Fault");
			error="SubDecider["+infId+"] cannot prepare:"+te.getMessage();
		}
		
		if(result==0){
			
			Prepared prepared = new Prepared();
			// The Prepared vote declares cancel as the default outcome.
			prepared.setDefaultIsCancel(true);
			prepared.setInferiorIdentifier(infId);
			prepared.setSuperiorIdentifier(supId);
			logger().debug("SubDicider["+infId+"]preprae操作投票赞成");
			
			prepared.setTransactionId(txId);
			retMsg = prepared;
			
		}else if(result==1){
			Cancelled cancelled = new Cancelled();
			cancelled.setInferiorIdentifier(infId);
			cancelled.setSuperiorIdentifier(supId);
			logger().debug("SubDicider["+infId+"]preprae操作投票否决");
			
			cancelled.setTransactionId(txId);
			retMsg = cancelled;
			
		}else if(result==2){
			Resign resign = new Resign();
			resign.setInferiorIdentifier(infId);
			resign.setSuperiorIdentifier(supId);
			logger().debug("SubDicider["+infId+"]preprae操作投票退出事务");
			resign.setTransactionId(txId);
			retMsg = resign;
		}else {
			
			// Any result other than 0, 1 or 2 is treated as a failure to prepare.
			error="SubDecider["+infId+"] cannot prepare";
			
		}
		
		if(error!=null){
			
			// Every error path sets the status to "Fault" here, for both transaction types.
			control.setTxStatus("Fault");
			logger().debug(error);
			return reportFault(error);
		}
		return retMsg;
	}

	
	public Message onCancel(Cancel cancel){
		String error =null;//出错信息
		Message retMsg = null;
		// The label is used only in log text: "原子" (atomic) when getTxType() is true, otherwise
		// "组合" (composite).
		String type = control.getTxType()?"原子":"组合";
		
		String infId = cancel.getInferiorIdentifier();
	    String supId = null;
	    
		logger().debug("SubDicider["+infId+"]开始进行cancel操作");

		// 2 means not cancelled; only a result of 1 produces a Cancelled reply.
		int result=2;
		SuperiorContext sc = control.getSuperiorContext();
		
		try{
			supId = ic.getSuperiorId();
			// For atomic transactions the result from control decides success. The cohesive path
			// counts as success once cancel returns without an exception.
			if(sc.isAtom()){
				result = control.cancel(txId);
			}else{
				control.setTxStatus("Cancelling");
				this.cancel(txId);
				result = 1;
				control.setTxStatus("Cancelled");
			}
		}catch(TxException te){
			if(sc.isCohesion()){
				control.setTxStatus("Fault");
			}
			error = "SubDecider["+infId+"] cannot cancel:"+te.getMessage();
		}
		
			
		if(result==1){
			
			Cancelled cancelled = new Cancelled();
		
			cancelled.setInferiorIdentifier(infId);
			cancelled.setSuperiorIdentifier(supId);
			logger().debug("SubDicider["+infId+"]cancel操作完成");
			
			cancelled.setTransactionId(txId);
			retMsg = cancelled;
			
		}else {
			// Any value other than 1, including a value returned by control, is reported as a
			// failed cancel.
			error="SubDecider["+infId+"] can not cancel";
			
		}
		if(error!=null){
			control.setTxStatus("Fault");
			logger().debug(error);
			logger().debug("["+Timer.getCNTime()+"]"+type+"子事务"+infId+"取消出现错误");
			return reportFault(error);
		}
		logger().debug("["+Timer.getCNTime()+"]"+type+"子事务"+infId+"执行完成(取消)");
		return retMsg;
		
		
	}

	public Message onConfirm(Confirm confirm){
		String error =null;//出错信息
		Message retMsg = null;
		String type = control.getTxType()?"原子":"组合";

		String infId = confirm.getInferiorIdentifier();
	    String supId = null;
	    
	    
		logger().debug("SubDicider["+infId+"]开始进行confirm操作");
		//默认为提交失败
		int result=2;
		SuperiorContext sc = control.getSuperiorContext();
		try{
			supId = ic.getSuperiorId();
			// Atomic transactions use control.confirmOnly here, while onConfirmOnePhase uses
			// control.confirm.
			if(sc.isAtom())
				result = control.confirmOnly(txId);
			else{
				
				control.setTxStatus("Confirming");
		    	// Cohesive confirm counts as successful only if this call returns without
		    	// throwing.
		    	this.confirm(txId);
		    	//执行完成之后表示成功了
		    	result = 0;
		    	control.setTxStatus("Confirmed");
			}
		}catch(TxException te){
			if(sc.isCohesion()){
				control.setTxStatus("Fault");
			}
			error="SubDecider["+infId+"] can not confirm:"+te.getMessage();
		}
		
			
		// Only 0 yields Confirmed; the reply carries the same inferior and superior ids that
		// arrived with the request.
		if(result==0){
			
			Confirmed confirmed = new Confirmed();
			confirmed.setInferiorIdentifier(infId);
			confirmed.setSuperiorIdentifier(supId);
			logger().debug("SubDicider["+infId+"]confirm操作完成");
			
			confirmed.setTransactionId(txId);
			retMsg = confirmed;
			
		}else { 
			error="SubDecider["+infId+"] cannot confirm";
		}	
		
		if(error!=null){
			// Sets the status to "Fault" whether the failure came from an exception or from a
			// non-zero result.
			control.setTxStatus("Fault");
			logger().debug("["+Timer.getCNTime()+"]"+type+"子事务"+infId+"confirm出现错误:"+error);
			return reportFault(error);
		}
		logger().debug("["+Timer.getCNTime()+"]"+type+"子事务"+infId+"提交完成");
		return retMsg;
	}

	public Message onConfirmOnePhase(ConfirmOnePhase confirmonePhase){
		
		String error =null;//出错信息
		Message retMsg = null;
		String type = control.getTxType()?"原子":"组合";
		String infId = confirmonePhase.getInferiorIdentifier();
	    String supId = null;
	    
	    
		logger().debug("SubDicider["+infId+"]开始进行confirm_one_phase操作");
		
		// Same result convention as onConfirm: 0 is success and anything else is a failure.
		int result=2;//默认为事物提交失败
		SuperiorContext sc = control.getSuperiorContext();
		try{
			supId = ic.getSuperiorId();
			// One-phase confirm skips prepare. Atomic transactions go through control.confirm;
			// cohesive ones call confirm_one_phase.
			if(sc.isAtom())
				result = control.confirm(txId);
			else{
				
				control.setTxStatus("Confirming");
		    	this.confirm_one_phase(txId);
		    	//执行完成之后表示成功了
		    	result = 0;
		    	control.setTxStatus("Confirmed");
			}
		}catch(TxException te){
			if(sc.isCohesion()){
				control.setTxStatus("Fault");
			}
			error="SubDecider["+infId+"] cannot confirm_one_phase:"+te.getMessage();
		}
		//一阶段提交成功
		if(result==0){
			
			Confirmed confirmed = new Confirmed();
			confirmed.setInferiorIdentifier(infId);
			confirmed.setSuperiorIdentifier(supId);
			logger().debug("SubDicider["+infId+"]confirm_one_phase操作完成");
			
			confirmed.setTransactionId(txId);
			retMsg = confirmed;
			
		}else { 
			error="SubDecider["+infId+"] cannot confirm_one_phase";
		}	
		
		if(error!=null){
			control.setTxStatus("Fault");
			logger().debug("["+Timer.getCNTime()+"]"+type+"子事务"+infId+"一阶段提交出现错误："+error);
			return reportFault(error);
		}
		logger().debug("["+Timer.getCNTime()+"]"+type+"子事务"+infId+"一阶段提交完成");
		return retMsg;
	}

	public Message onSuperiorState(SuperiorState msg) {
		//回答InferiorState
		InferiorState is = new InferiorState("Active");
		is.setTransactionId(txId);
		return is;
	}
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, so the unchecked error escapes the
	 * checked-exception handling around the reflective lookup.
	 */
	static Class classForName(String className){
	    try{
	      return Class.forName(className);
	    }catch( ClassNotFoundException e ){
	      throw new NoClassDefFoundError( e.getMessage() );
	    }
	  }
	
}
