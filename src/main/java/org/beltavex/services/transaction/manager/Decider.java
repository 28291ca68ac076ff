/*
 * Acts as the root coordinator of a single transaction: onMessage parses each XML message,
 * dispatches it by type to a handler, and turns any exception into a fault reply. A Begin must
 * come first, because onBegin creates the superior context on the controller and sets the txId and
 * startTime that later handlers rely on. ConfirmTransaction and CancelTransaction then run the
 * controller's confirm or cancel and map its integer result to a reply. Along the way one
 * SuperiorRecord collects the addresses, times, status and result, and it is written through
 * TransactionDB only when that final step raised no TxException.
 */
package org.beltavex.services.transaction.manager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.beltavex.services.transaction.exception.TxException;
import org.beltavex.services.transaction.information.DBLog;
import org.beltavex.services.transaction.messages.ApplicationMessage;
import org.beltavex.services.transaction.messages.Begin;
import org.beltavex.services.transaction.messages.Begun;
import org.beltavex.services.transaction.messages.CancelInferiors;
import org.beltavex.services.transaction.messages.CancelTransaction;
import org.beltavex.services.transaction.messages.Cancelled;
import org.beltavex.services.transaction.messages.ConfirmTransaction;
import org.beltavex.services.transaction.messages.Confirmed;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.transaction.messages.ContextReply;
import org.beltavex.services.transaction.messages.Enrol;
import org.beltavex.services.transaction.messages.Fault;
import org.beltavex.services.transaction.messages.Hazard;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.PrepareInferiors;
import org.beltavex.services.transaction.messages.Redirect;
import org.beltavex.services.transaction.messages.RelatedGroup;
import org.beltavex.services.transaction.messages.RequestInferiorStatuses;
import org.beltavex.services.transaction.messages.Resign;
import org.beltavex.services.transaction.messages.Status;
import org.beltavex.services.transaction.messages.TransactionCancelled;
import org.beltavex.services.transaction.messages.TransactionConfirmed;
import org.beltavex.services.transaction.util.LogCategory;
import org.beltavex.services.transaction.util.MessageUtil;
import org.beltavex.services.transaction.util.Timer;
import org.beltavex.services.transaction.util.TxUri;
import org.beltavex.services.workflow.transaction.SuperiorRecord;
import org.beltavex.services.workflow.transaction.TransactionDB;

/**
 * 这是一个MessageProcessor对象，用户进程通过使用此对象与其它的MessageProcessor进行通信，以完成事务的上下文协议
 * 
 */
public class Decider extends Superior
{
	/**
	 * Wall-clock milliseconds: startTime is set by onBegin or setstartTime, and stopTime is
	 * overwritten at the end of every confirm or cancel request, so it holds the latest one.
	 */
	private long startTime=0;
	private long stopTime=0;
	/**
	 * Starts as the empty list made in the constructor; a confirm that throws no TxException
	 * replaces it with the context's compensation address list.
	 */
	private List dbAddrList=null;//用于指示控制器需要监控的DB的状态
	/**
	 * Built during field initialization, after the superclass constructor has returned, so it gets
	 * whatever txId holds at that point; onBegin sets the id again through setTxid. The same
	 * record gathers state across begin, confirm and cancel.
	 */
	SuperiorRecord suprecord=new SuperiorRecord(txId);

	/**
	 * 用来新建一个本地MessageProcessor对象，以管理构造一个上层相关组
	 */
	public Decider()
	{
		// The category is handed to Actor, whose constructor also creates the empty incoming and
		// outgoing message windows.
		super( LogCategory.getCategory("协调者") );
		dbAddrList=new ArrayList();
	}
	
	/**
	 * @return 返回 dbAddrList。
	 */
	public List getDBAddrList() {
		// Returns the list itself, so a caller's changes reach this Decider.
		return dbAddrList;
	}
	
	/**
	 * @param dbAddrList_ 要设置的 dbAddrList。
	 */
	public void setDBAddrList(List dbAddrList_) {
		this.dbAddrList = dbAddrList_;
	}
	
	/**
	 * 消息的处理调度函数
	 * 
	 * @param 一个XML字符串
	 * @return 返回处理后生成的XML消息字符串
	 */
	public String onMessage( String message )
	{
		Message retMsg = null;

		try
		{
			// 解析xml消息
			Message msg = MessageUtil.parseMessage(message);

			// 进行消息的调度
			switch( msg.getType() )
			{
			case Message.TYPE_BEGIN:		retMsg = onBegin( (Begin)msg );	break;
			case Message.TYPE_PREPARE_INFERIORS:
				retMsg = onPrepareInferiors( (PrepareInferiors)msg );	break;
			case Message.TYPE_CANCEL_INFERIORS:
				retMsg = onCancelInferiors( (CancelInferiors)msg );		break;
			case Message.TYPE_RESIGN:	retMsg = onResign( (Resign)msg );	break;
			case Message.TYPE_STATUS:		retMsg = onStatus( (Status)msg );	break;
			case Message.TYPE_CANCELLED:
				retMsg = onCancelled( (Cancelled)msg );	break;
			case Message.TYPE_CONFIRMED:	retMsg = onConfirmed( (Confirmed)msg );	break;
			case Message.TYPE_ENROL:		retMsg = onEnrol( (Enrol)msg );	break;
			case Message.TYPE_HAZARD:		retMsg = onHazard( (Hazard)msg );	break;
			case Message.TYPE_FAULT:		retMsg = onFault( (Fault)msg );	break;
			case Message.TYPE_REQUEST_INFERIOR_STATUSES:
				retMsg = onRequestInferiorStatuses( (RequestInferiorStatuses)msg );
				break;
			case Message.TYPE_CONTEXT_REPLY:	retMsg = onContextReply((ContextReply)msg); break; 
			case Message.TYPE_REDIRECT:			retMsg = onRedirect((Redirect)msg); break;
			case Message.TYPE_CONFIRM_TRANSACTION:retMsg = onConfirmTransaction((ConfirmTransaction)msg); break;
			case Message.TYPE_CANCEL_TRANSACTION: retMsg = onCancelTransaction((CancelTransaction)msg); break;

			// A related group arriving here is answered through onError with a fault that names
			// the message.
			case Message.TYPE_RELATED_GROUP:	retMsg = onError( (RelatedGroup)msg );	break;

			// Any type not listed above is cast to ApplicationMessage; a message of another class
			// makes the cast throw ClassCastException, which the catch below turns into a fault.
			default:				retMsg = onApplicationMessage( (ApplicationMessage)msg );
			}
		} catch (Exception e) {
			logger().debug("Decider onMessage Error:"+e.getMessage());
			// Parsing errors, bad casts and handler exceptions all end here; the fault text is
			// "Exception: " plus the exception message, so a null message gives "Exception: null".
			retMsg = reportFault( "Exception: " + e.getMessage() );
		}

		// A handler that returns null yields a null reply.
		return (( retMsg == null ) ? null : retMsg.toString());
	}

	/**
	 * 当接收错误消息后的处理
	 *  
	 * @param msg
	 * @return 产生错误消息后
	 */
	public Message onError( Message msg )
	{
		return reportFault( "Decider should not receive such a message:"
				+ msg.getName() );
	}

	/**
	 * 请求事务的开始
	 * 
	 * @param 一个Begin消息,指示了请求事务开始的Begin消息是事务原子性
	 * @return 返回一个相关组消息，首先包含了一个Context消息
	 */
	public Message onBegin(Begin begin)
	{
		// 判断事务是否已经开始
		SuperiorContext sc = control.getSuperiorContext();

		// Only one context is allowed per Decider; a second Begin gets a fault reply and changes
		// nothing else.
		if (sc != null)
			return reportFault("Transaction"+begin.getTransactionId()+"has already begun");

		//设置根事务为原子性还是组合性
		boolean atom = begin.getAtom();
		//产生一个根事务，所以产生该事务的id值
		txId = begin.getTransactionId();
		// The label is used only in log output.
		String type = (atom)? "原子":"组合";
		//获取当前系统的时间,并格式化
		startTime=System.currentTimeMillis();
		// The start time is stored as its decimal string, e.g. 12345 ms becomes "12345".
		Long st=new Long(startTime);
		suprecord.setStarttime(st.toString());
		suprecord.setTxid(txId);
		System.err.println("*************事务的开始时间是"+startTime+"*****************");
		System.err.println("*************事务的开始时间是"+Timer.getCNTime()+"*****************");
		
		logger().debug("["+Timer.getCNTime()+"]"+type+"事务"+txId+"开始");

		// 建立协调者上下文
		sc = new SuperiorContext( txId );
		sc.setAtom( atom );
		//由于协调者所启动的事务只可能是一个根事务
		sc.setTopTransaction(true);
		
		// 建立协调者本身的地址
		String superAdd=System.getProperty("DeciderAddress");
		System.err.print("协调器地址信息："+superAdd);
		// The address comes from the DeciderAddress system property read above; it goes into the
		// context, the record and the Context reply, and is combined with txId into the superior
		// id.
		String superiorId = TxUri.buildUri(superAdd, txId);
		sc.setSuperiorId( superiorId );
		sc.setSuperiorAddress(superAdd);
		//记录协调者的地址
		suprecord.setDeciderAddr(superAdd);
		
		// 设置协调者上下文从而建立事务的处理
		control.setSuperiorContext( sc );
		// 记录事务日志
		DBLog.logSuperior( sc );

		// 进行事务状态的转化
		control.setTxStatus( "Beginning" );
		// Only "Beginning" is written to the record; the controller moves on to "Begun" before the
		// reply is returned.
		suprecord.setStatus("Beginning");
		 
		Begun begun = new Begun( txId );
		Context context = new Context(superAdd, superiorId);
		// A non-atomic transaction is announced to receivers as a cohesion superior.
		if (!atom)
			context.setSuperiorType("cohesion");

		// 先放context消息后放Begun回送消息
		RelatedGroup rg = new RelatedGroup( RelatedGroup.RG_BEGUN_CONTEXT );
		rg.addMessage( context );
		rg.addMessage( begun );

		// 更新事务状态
		control.setTxStatus( "Begun" );

		// 更新消息交换中的事务id
		rg.setTransactionId( txId );
		// The group carries txId, so the caller can match the reply to the transaction.
		return rg;
	}
	

	 
	/**
	 * 处理由协调器发来的取消事务消息
	 * <P>
	 * 首先协调器取消自己及所有从事务，如果有痉挛的从事务不能被取消，则协调器监控其事务的状态
	 * 
	 * @param 被取消的事务的id
	 * @return 处理后消息
	 */
	public Message onCancelTransaction(CancelTransaction ctMsg)
	{
		// Stays null unless the controller returns 1 or 2.
		Message msg = null;
		String error = null;
		ctMsg.getTransactionIdentifier();
		// getTxType true means atomic; the label only appears in logs.
		String type = (( control.getTxType() ) ? "原子" : "组合");

		// 实际上，提交时如果遇到有痉挛的事务，则控制器只能监控，二不能强行取消该事务的执行
		// 若这样做，则破坏了数据库的原子性
		ctMsg.getReportHazard();
		
		// 调用控制器的取消操作
		int result = 2;

		try
		{
			logger().debug("事务"+txId+"开始取消");
			
			// The begin time is stored before the call; a TxException skips the end-time line, so
			// a failed cancel has a begin time but no end time.
			long cancel_b = System.currentTimeMillis();
			//记录控制器开始发出取消请求的时间
			suprecord.setCanceltime_b(cancel_b);
			
			// Cancels the transaction held in the field set by onBegin, not the identifier inside
			// the message.
			result = control.cancel( txId );
			
			long cancel_e = System.currentTimeMillis();
			suprecord.setCanceltime_e(cancel_e);
		}
		catch( TxException te )
		{
			// result is still 2 here, so a fault is also built below, but the error branch returns
			// its own fault first.
			error = "Transaction"  + this.txId +
				"can not be cancelled :" + te.getMessage();
		}

		// 进入取消状态
		if( result == 1 )
			msg = new TransactionCancelled(this.txId );
		else if( result == 2 )
			msg = reportFault( "Transaction"+ this.txId  + "can not confirm");

		// Recorded on success and on failure alike.
		stopTime=System.currentTimeMillis();
		Long sot=new Long(stopTime);
		//记录结束时间
		suprecord.setStoptime(sot.toString());
		// Elapsed time is measured from the start time recorded by onBegin; it is 0 until a Begin
		// has been handled.
		String time=Timer.computeTime(startTime,stopTime);

		//有关事务执行的打印信息
		if( error != null )
		{
			logger().debug("["+Timer.getCNTime()+"]" + type + "事务" +
                this.txId + "取消失败,错误："+error);
			logger().debug(type+"事务"+this.txId
					+"执行异常结束，共耗时："+time);
			// This early return skips the database write, so a cancel that threw leaves the record
			// unstored.
			return reportFault( error );
		}
		else
		{
			logger().debug("["+Timer.getCNTime()+"]" + type + "事务" +
                    this.txId + "取消完成" );
			logger().debug(type+"事务"+txId+"共耗时:"+time);
		}

		// 更新消息队列中的事务id
		msg.setTransactionId( txId );

		//将事务执行的结果记录到事务信息相关表中
		if( result == 1 )
		{
			// Result 1 is stored as Cancelled; every other value reaching here is stored as Fault.
			suprecord.setStatus("Cancelled");
			suprecord.setResult("事务已取消，正常结束！");
		}
		else
		{
			suprecord.setStatus("Fault");
			suprecord.setResult("事务出错，异常结束！");
		}
		try {
			// A SQLException is only printed; the reply is still returned.
			TransactionDB.superiorRecord2DB(suprecord);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return msg;
	}

	/**
	 * 处理由协调器发来的提交事务消息
	 * 
	 * @param 被提交的事务的id
	 * @return 处理后消息
	 */
	public Message onConfirmTransaction(ConfirmTransaction ctMsg)
	{
		Message msg = null;
		String error = null;
		// Null means the message named no inferiors; see the check below.
		Vector confirmSet = null;
		// This local txId shadows the field, so everything below uses the id carried by the
		// message.
		String txId = ctMsg.getTransactionIdentifier();
		String type = (( control.getTxType() ) ? "原子" : "组合");

		// 实际上，提交时如果遇到有痉挛的事务，则控制器只能监控，二不能强行取消该事务的执行
		// 若这样做，则破坏了数据库的原子性
		ctMsg.getReportHazard();
		
		// 获取可以被参与执行的从事务集合
		confirmSet = ctMsg.getInferiorIdentifiers();
		//更新事务状态
		suprecord.setStatus("Confirming");
		
		// A null inferior set leaves the controller's existing confirm set unchanged.
		if( confirmSet != null )
		// 更改协调器的确认从事务集
		{
			// The controller then confirms only the inferiors listed in the message.
			control.setConfirmSet( confirmSet );
		}

		// 调用控制器的处理动作
		int result = 2;

		try
		{
			logger().debug("事务 "+ txId  +" 开始提交");
			
			long conftime_b = System.currentTimeMillis();
			//记录开始提交的时间
			suprecord.setConfirmtime_b(conftime_b);
			
			// 调用事务控制器的确认项目
			result = control.confirm( txId );
			// Reached only when confirm did not throw; the compensation addresses are then copied
			// into dbAddrList, replacing the previous list.
			long conftime_e = System.currentTimeMillis();
			//记录提交完成的时间
			suprecord.setConfirmtime_e(conftime_e);
			
			//由于控制器进行了处理，其中的commit操作已经是将修改后的数据项写入到DB服务器
	    		dbAddrList=control.getSuperiorContext().getCompansationAddrList();
		}
		catch( TxException te )
		{
			// result keeps its initial 2, so the fault branch below also runs and marks the record
			// Fault before the error return.
			error = "Transaction "+ txId  + "cannot be confirmed: "
				+ te.getMessage();
		}

		stopTime=System.currentTimeMillis();
		Long sot=new Long(stopTime);
		//记录结束时间
		suprecord.setStoptime(sot.toString());
		
		String time= Timer.computeTime(startTime,stopTime);

		// 构造提交消息所要返回的结果处理
		if( result == 0 )
		{
			// The controller's result is mapped: 0 gives TransactionConfirmed, 1 gives
			// TransactionCancelled, and 2 gives a fault reply; each also sets the record's status
			// and result text.
			msg = new TransactionConfirmed( txId );
			//有关事务执行的打印信息
			logger().debug("["+Timer.getCNTime()+"]" + type + "事务" +
                    txId  + "提交完成" );
			suprecord.setStatus("Confirmed");
			suprecord.setResult("事务已成功提交，正常结束！");
		}
		else if( result == 1 )
		{
			// Result 1 means the controller cancelled the transaction instead of confirming it.
			msg = new TransactionCancelled( txId  );
			//有关事务执行的打印信息
			logger().debug("["+Timer.getCNTime()+"]" + type + "事务" +
                    txId  + "被取消" );
			suprecord.setStatus("Cancelled");
			suprecord.setResult("事务已取消，正常结束！");
		}
		else if( result == 2 )
		{
			msg = reportFault( "Transaction" + txId  +
				"cannot confirm" );
			//有关事务执行的打印信息
			logger().debug("["+Timer.getCNTime()+"]" + type + "事务" +
                    txId  + "confirm操作执行出现错误" );
			suprecord.setStatus("Fault");
			suprecord.setResult("事务出错，异常结束！");
		}

		// 如果处理有误，则返回错误消息
		if( error != null )
		{
			logger().debug("["+Timer.getCNTime()+"]" + type + "事务" + txId  + 
        			"提交,错误："+error);
			logger().debug(type+"事务"+txId
					+"执行异常结束，共耗时："+time);
			// As with cancel, returning here skips the database write below.
			return reportFault( error );
		}
		logger().debug(type+"事务"+txId+"执行完成，共耗时："+time);

		// 更新消息队列中的事务id
		msg.setTransactionId( txId );
		
		//将事务执行的结果记录到事务信息相关表中
		try {
			// A SQLException is only printed, so the caller still gets the confirm outcome.
			TransactionDB.superiorRecord2DB(suprecord);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return msg;
	}

	/**
	 * @return 返回 startTime。
	 */
	public long getstartTime() {
		return startTime;
	}
	/**
	 * @return 返回 stopTime。
	 */
	public long getstopTime() {
		return stopTime;
	}
	/**
	 * @param startTime_ 要设置的 startTime。
	 */
	public void setstartTime(long startTime_) {
		this.startTime = startTime_;
	}
	/**
	 * @param stopTime_ 要设置的 stopTime。
	 */
	public void setstopTime(long stopTime_) {
		this.stopTime = stopTime_;
	}
	
	/**
	 * These participant callbacks do nothing; prepare always returns 0.
	 */
	public void enrolled(String transactionid)
	{}
	public int prepare(String transactionid)throws TxException 
	{return 0;}
	public void confirm(String transactionid)throws TxException 
	{}
	public void confirm_one_phase(String transactionid)throws TxException 
	{}
	public void cancel(String transactionid)
	{}
	
	
    //获取事务的提交时间
	public long getConfirmTime()
	{
		// Delegates to the controller; this class keeps no copy of the value.
		return this.control.getConfirmTime();
	}
	
	//获取事务的工作时间
	public long getPrepareTime()
	{
		// Also read straight from the controller on each call.
		return this.control.getPrepareTime();
	}
}
