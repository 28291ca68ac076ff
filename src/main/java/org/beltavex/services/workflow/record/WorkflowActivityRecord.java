/*
 * Holds one activity's execution record as plain strings: its name, type, status, begin and finish
 * times, and the id of the transaction it belongs to. Every field starts null, and each setter
 * stores its argument as given, with no parsing of the times and no checking of the status.
 */
package org.beltavex.services.workflow.record;

/**
 * 活动执行记录：名称、类型、状态、开始与结束时间、所属事务
 */
public class WorkflowActivityRecord {
	private String name;
	private String type;
	private String status;
	private String beginTime;
	private String finishTime;
	private String transactionId;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
