/*
 * Acts as the coordinator-side proxy for one participant: prepare, cancel, confirm and
 * confirm_one_phase each set a transitional status, send the matching message to address_ through
 * MessageProxy.sendMessage, and map the reply type to a new status and return value. Status
 * changes go into the shared InferiorRecord and are usually also pushed through
 * DBLog.logInfeirorStatus, while send start and end times are kept both in fields and in the
 * record. cancel and both confirm variants end by writing the record with
 * TransactionDB.inferiorRecord2DB. inferId, txId, address_ and from_ are expected to be set, by
 * the Enrol constructor or the setters, before any operation runs.
 */
package org.beltavex.services.transaction.manager;

import java.sql.SQLException;

import org.beltavex.services.transaction.information.DBLog;
import org.beltavex.services.transaction.messages.Address;
import org.beltavex.services.transaction.messages.Cancel;
import org.beltavex.services.transaction.messages.Confirm;
import org.beltavex.services.transaction.messages.ConfirmOnePhase;
import org.beltavex.services.transaction.messages.Enrol;
import org.beltavex.services.transaction.messages.Fault;
import org.beltavex.services.transaction.messages.Hazard;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.Prepare;
import org.beltavex.services.transaction.util.LogCategory;
import org.beltavex.services.transaction.util.MessageUtil;
import org.beltavex.services.workflow.transaction.InferiorRecord;
import org.beltavex.services.workflow.transaction.MessageProxy;
import org.beltavex.services.workflow.transaction.TransactionDB;
import org.apache.log4j.Category;

/**
 * 业务参与者在事务服务中的代理对象，负责向参与者地址发送prepare/confirm/cancel等消息，
 * 并根据返回消息记录参与者状态及各操作耗时。
 */
public class InferiorResource {
	/**
	 * InferiorResource对应的业务参与者地址
	 */
	private String address_ = null;
	
	/**
	 * 产生InferiorResource对应的Actor
	 */
	private Actor from_ = null;
	
	private Category logger = null;
	
	/**
	 * 记录参与者状态{"Unknown","Active","Preparing","Prepared","Aborted","Confirming","Confirmed","Cancelling","Cancelled","Fault","Resigned"}
	 */
	private String status = "Unknown";
	
	/**
	 * 主事务服务标识（URN）
	 */
	private String superId = null;
	
	/**
	 * inferior标识
	 */
	private String inferId = null;
	
	/**
	 * 事务标识
	 */
	private String txId = null;
	
	/**
	 * 补偿地址
	 */
	private String compensationAddress = null;
	
	/**
	 * 返回消息字符串，由SetReturnMsg设置，目前没有代码读取
	 */
	private String ReturnMsg = null;
	
	/***
	 * 用于记录prepare操作开始时间，跟踪使用
	 */
	private long preparetime_b = 0;
	
	/**
	 * 用于记录prepare操作结束时间，跟踪使用
	 */
	private long preparetime_e = 0;
	
	/***
	 * 用于记录confirm操作开始时间，跟踪使用
	 */
	private long confirmtime_b = 0;
	
	/**
	 * 用于记录confirm操作结束时间，跟踪使用
	 */
	private long confirmtime_e = 0;
	
	/***
	 * 用于记录cancel操作开始时间，跟踪使用
	 */
	private long canceltime_b = 0;
	
	/**
	 * 用于记录cancel操作结束时间，跟踪使用
	 */
	private long canceltime_e = 0;
	
	/**
	 * 用于存储参与者状态及各个步骤的时间
	 */
	InferiorRecord inferiorrecord =  new InferiorRecord(txId);
	
	/**
	 * Leaves the identifiers, address and actor null and status Unknown; the setters must fill
	 * them before any message is sent.
	 */
	public InferiorResource(){
		this.logger = LogCategory.getCategory("参与者");
		
	}

	/**
	 * 在实例化时根据enrol消息设定相关属性
	 * @param enrol
	 */
	public InferiorResource(Enrol enrol,Actor from){
		// from_ receives the logIncoming and logOutgoing calls for every exchange made by the
		// operations below.
		from_ = from;
		this.logger = LogCategory.getCategory("参与者");
		txId = enrol.getTransactionId();
		// The record was built while txId was still null, because field initializers run before
		// this body, so the id has to be copied into it here.
		inferiorrecord.setTxid(txId);
		superId = enrol.getSuperiorIdentifier();
		inferId = enrol.getInferiorIdentifier();
		inferiorrecord.setInferiorId(inferId);
		// Only the first inferior address of the enrol message is used; when there is none,
		// address_ stays null until setInfeirorAddress is called.
		Address add = enrol.getInferiorAddress(0);
		status = "Active";
		inferiorrecord.setStatus(status);
		compensationAddress = enrol.getCompensationAddress();
		if(add == null){
			logger.debug("enrol消息中不包含inferior的地址, infer ID:"+inferId);
		}else{
			address_ = add.getAddress();
		}
	}
	
	/**
	 * Changes only the field; unlike the operations below, it neither updates inferiorrecord nor
	 * logs through DBLog.
	 */
	public void setSatus(String status){
		this.status = status;
	}
	
	public String getSatus(){
		return status;
	}
	
	/**
	 * 获取InferiorResource所属事务标识（GlobalId）
	 * @return txId_
	 */
	public String getTransactionId() {
		return txId;
	}

	/**
	 * 设置InferiorResource所属事务标识（GlobalId）
	 * @param txId_
	 */
	public void setTransactionId(String txId_) {
		this.txId = txId_;
		// Keeps the record's transaction id in step with txId, as setInferiorId does for the
		// inferior id.
		inferiorrecord.setTxid(txId_);
	}
	
	public String getInferiorId() {
		return inferId;
	}

	public void setInferiorId(String iferId_) {
		this.inferId = iferId_;
		inferiorrecord.setInferiorId(iferId_);
	}
	
	public String getInfeirorAddress() {
		return address_;
	}

	public void setInfeirorAddress(String InfeirorAddress) {
		this.address_ = InfeirorAddress;
	}
	
	public String getSuperiorId() {
		return superId;
	}

	public void setSuperiorId(String superId_) {
		this.superId = superId_;
	}
	
	public String getCompensationAddr() {
		return compensationAddress;
	}

	public void setCompensationAddr(String compensationAddress_) {
		this.compensationAddress = compensationAddress_;
	}
	
	public Actor getActor(){
		return from_;
	}
	
	public void setActor(Actor actor){
		this.from_ = actor;
	}
	
	/**
	 * 业务参与者prepare操作
	 * 返回值含义如下：
	 * 0    #从业务参与者发出，投票赞成
	 * 1    #从业务参与者发出，投票反对
	 * 2    #从业务参与者发出，登记撤消
	 * 3    #prepare操作失败
	 * @return int
	 */
	public synchronized int prepare(String transactionid) {
		// 3 is what remains when the send throws, the reply is null, or its type is none of the
		// four handled ones; for example, a TYPE_RESIGN reply sets it to 2.
		int ret = 3;
		status = "Preparing";
		inferiorrecord.setStatus(status);
		// Records Preparing before the send, so the logged state shows an exchange in progress
		// while the reply is awaited.
		DBLog.logInfeirorStatus(this);
		Prepare prepare = new Prepare();
		prepare.setInferiorIdentifier(inferId);
		// The message carries this object's txId; the transactionid parameter is never read.
		prepare.setTransactionId(txId);	
		Message retMsg = null;
		try{
			logger.debug("开始向地址:"+address_+"发送prepare消息");
			// The times bracket only the sendMessage call; if it throws, the end time keeps its
			// previous value.
			preparetime_b = System.currentTimeMillis();
			inferiorrecord.setPreparetime_b(preparetime_b);
			retMsg = MessageProxy.sendMessage(address_, prepare,txId);
			preparetime_e = System.currentTimeMillis();
			inferiorrecord.setPreparetime_e(preparetime_e);
			// The sent Prepare goes to logIncoming and the reply to logOutgoing.
			from_.logIncoming(prepare);
			from_.logOutgoing(retMsg);
			
		}catch(Exception e){
			// Any exception leaves retMsg null, so the switch below is skipped and 3 is returned
			// with status Fault.
			logger.debug("发送prepre消息得到响应时出现异常："+e.getMessage());
			status = "Fault";
			DBLog.logInfeirorStatus(this);
		}
		// 根据返回消息类型更新参与者状态
		if (retMsg != null){
			// Each handled reply updates the field, the record and the DB log together; the
			// default branch changes only the field.
			switch(retMsg.getType()){
				case Message.TYPE_PREPARED:
					status = "Prepared";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					ret = 0;
					logger.debug("参与者["+inferId+"] 在prepre操作投票赞成");
					break;
				case Message.TYPE_CANCELLED:
					status = "Aborted";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					ret = 1;
					logger.debug("参与者["+inferId+"] 在prepre操作投票否决");
					break;
				case Message.TYPE_RESIGN:
					status = "Resigned";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					ret = 2;
					logger.debug("参与者["+inferId+"]在prepre操作发送取消登记消息");
					break;
				case Message.TYPE_FAULT:
					status = "Fault";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					ret = 3;
					logger.debug("参与者["+inferId+"]在prepre操作出现错误:"+((Fault)retMsg).getFaultText());
					break;
				default:
					ret = 3;
					status = "Fault";
			}
		}
		return ret;
	}
	
	/**
	 * 业务参与者cancel操作，如果执行成功，返回true，否则，返回false。
	 * @return boolean
	 */
	public synchronized boolean cancel(String transactionid) {
		// Stays false unless the reply is TYPE_CANCELLED; a Confirmed, Hazard, Fault or
		// unrecognised reply, a null reply or an exception all return false.
		boolean result = false;
		status = "Cancelling";
		inferiorrecord.setStatus(status);
		DBLog.logInfeirorStatus(this);
		Cancel cancel = new Cancel();
		cancel.setInferiorIdentifier(inferId);
		cancel.setTransactionId(txId);	
		Message retMsg = null;
		try{
			logger.debug("开始向地址:"+address_+"发送cancel消息");
			canceltime_b = System.currentTimeMillis();
			inferiorrecord.setCanceltime_b(canceltime_b);
			retMsg = MessageProxy.sendMessage(address_, cancel,txId);
			canceltime_e = System.currentTimeMillis();
			inferiorrecord.setCanceltime_e(canceltime_e);
			from_.logIncoming(cancel);
			from_.logOutgoing(retMsg);
		}catch(Exception e){
			logger.debug("发送cancel消息得到响应时出现异常："+e.getMessage());
			status = "Fault";
			inferiorrecord.setStatus(status);
			DBLog.logInfeirorStatus(this);
		}		
		if (retMsg != null){
			switch(retMsg.getType()){	
				case Message.TYPE_CANCELLED:
					status = "Cancelled";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"] 执行完成Cancel操作");
					result = true;
					break;
				case Message.TYPE_CONFIRMED:
					// A participant that answers cancel with Confirmed is recorded as Confirmed,
					// yet the call still reports failure.
					status = "Confirmed";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"]执行cancel操作后发送confirmed消息");
					break;
				case Message.TYPE_HAZARD:
					status = "Fault";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					// Hazard and Fault replies both end as status Fault; each cast relies on
					// getType matching the concrete message class.
					logger.debug("参与者["+inferId+"]在cancel操作出现错误接受到Hazard消息:"+((Hazard)retMsg).geHazardInfo());
					break;
				case Message.TYPE_FAULT:
					status = "Fault";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"] 在cancel操作出现错误:"+((Fault)retMsg).getFaultText());
					break;	
			}
		}
		// The record is written whatever the outcome, even after an exception; a SQLException is
		// only printed and does not change the result.
		try {
			TransactionDB.inferiorRecord2DB(inferiorrecord);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 业务参与者confirm方法
	 * @return 执行成功返回true，否则返回false
	 */
	public synchronized boolean confirm(String transactionid) {
		// Follows the same steps as cancel with the roles swapped: only a TYPE_CONFIRMED reply
		// returns true.
		boolean result = false;
		status = "Confirming";
		inferiorrecord.setStatus(status);
		DBLog.logInfeirorStatus(this);
		Confirm confirm = new Confirm();
		confirm.setInferiorIdentifier(inferId);
		confirm.setTransactionId(txId);	
		Message retMsg = null;
		try{
			logger.debug("开始向地址:"+address_+"发送confirm消息");
			confirmtime_b = System.currentTimeMillis();
			inferiorrecord.setConfirmtime_b(confirmtime_b);
			retMsg = MessageProxy.sendMessage(address_, confirm,txId);
			confirmtime_e = System.currentTimeMillis();
			inferiorrecord.setConfirmtime_e(confirmtime_e);
			from_.logIncoming(confirm);
			from_.logOutgoing(retMsg);
		}catch(Exception e){
			logger.debug("向"+address_+"发送confirm消息得到响应时出现异常："+e.getMessage());
			// On an exception, the Fault status reaches the field and the record but is not passed
			// to DBLog in this branch.
			status = "Fault";
			inferiorrecord.setStatus(status);
		}	
	
		if (retMsg != null){
			switch(retMsg.getType()){
				case Message.TYPE_CONFIRMED:
					status = "Confirmed";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"]执行完成confirm");
					result = true;
					break;
				// A Cancelled answer to confirm is recorded as Cancelled and returns false.
				case Message.TYPE_CANCELLED:
					status = "Cancelled";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"]执行confirm操作完成发送Confirmed消息");
					break;
				case Message.TYPE_HAZARD:
					status = "Fault";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"]在confirm操作出现错误接受到Hazard消息:"+((Hazard)retMsg).geHazardInfo());
					break;
				case Message.TYPE_FAULT:
					status = "Fault";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"]在confirm操作出现错误:"+((Fault)retMsg).getFaultText());
					break;
				// An unrecognised reply sets only the field to Fault, so the record written below
				// still holds Confirming.
				default:
					status = "Fault";
			}
		}
		try {
			TransactionDB.inferiorRecord2DB(inferiorrecord);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;		
	}

	/**
	 * Sends ConfirmOnePhase instead of Confirm but otherwise matches confirm; it reuses the
	 * confirm timing fields, so it overwrites times from an earlier confirm, and with no default
	 * branch an unrecognised reply leaves status Confirming.
	 */
	public synchronized boolean confirm_one_phase(String transactionid) {
		boolean result = false;
		status = "Confirming";
		inferiorrecord.setStatus(status);
		DBLog.logInfeirorStatus(this);
		ConfirmOnePhase confirm = new ConfirmOnePhase();
		confirm.setInferiorIdentifier(inferId);
		confirm.setTransactionId(txId);	
		Message retMsg = null;
		try{
			logger.debug("开始向地址:"+address_+"发送commit_one_phase消息");
			confirmtime_b = System.currentTimeMillis();
			inferiorrecord.setConfirmtime_b(confirmtime_b);
			retMsg = MessageProxy.sendMessage(address_, confirm,txId);
			confirmtime_e = System.currentTimeMillis();
			inferiorrecord.setConfirmtime_e(confirmtime_e);
			from_.logIncoming(confirm);
			from_.logOutgoing(retMsg);
		}catch(Exception e){
			logger.debug("向"+address_+"发送commit_one_phase消息得到响应时出现异常："+e.getMessage());
			status = "Fault";
			inferiorrecord.setStatus(status);
		}	
		if (retMsg != null){
			switch(retMsg.getType()){
				case Message.TYPE_CANCELLED:
					status = "Cancelled";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"]执行commit_one_phase操作完成接受到Cancelled消息");
					break;
				case Message.TYPE_CONFIRMED:
					status = "Confirmed";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"]执行完成commit_one_phase");
					result = true;
					break;
				case Message.TYPE_HAZARD:
					status = "Fault";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);
					logger.debug("参与者["+inferId+"]在commit_one_phase操作出现错误接受到Hazard消息:"+((Hazard)retMsg).geHazardInfo());
					break;
				case Message.TYPE_FAULT:
					status = "Fault";
					inferiorrecord.setStatus(status);
					DBLog.logInfeirorStatus(this);					
					logger.debug("参与者["+inferId+"]在commit_one_phase操作出现错误:"+((Fault)retMsg).getFaultText());
					break;
			}
		}
		try {
			TransactionDB.inferiorRecord2DB(inferiorrecord);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Does nothing but write a debug line; enrolment data reaches this class only through the
	 * Enrol constructor.
	 */
	public void enrolled(String transactionid) {
		logger.debug("enrolled操作不能直接由superior调用");	
	}
	
	/**
	 * Only stores the string: nothing reads it, cancel parses the reply that sendMessage returns.
	 */
	public void SetReturnMsg(String rmsg){
		this.ReturnMsg = rmsg;
	}
	
	/**
	 * Each getter returns a raw System.currentTimeMillis value, or 0 if that step never started; a
	 * duration is end minus start, for example 1700 - 1500 = 200 ms.
	 */
	public long getCanceltime_b(){
		return this.canceltime_b;
	}
	public long getCanceltime_e(){
		return this.canceltime_e;
	}
	
	public long getConfirmtime_b(){
		return this.confirmtime_b;
	}
	public long getConfirmtime_e(){
		return this.confirmtime_e;
	}
	
	public long getPreparetime_b(){
		return this.preparetime_b;
	}
	public long getPreparetime_e(){
		return this.preparetime_e;
	}

}
