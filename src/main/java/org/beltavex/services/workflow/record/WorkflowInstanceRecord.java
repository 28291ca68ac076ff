/*
 * Holds one workflow instance's record as plain strings: instance id, process type, begin and
 * finish times, and status. Fields start null and setters store values unchecked, so the times
 * keep whatever text format the caller uses.
 */
package org.beltavex.services.workflow.record;

/**
 * 流程实例记录：实例号、流程类型、开始与结束时间、状态
 */
public class WorkflowInstanceRecord {
	private String instanceID;
	private String type;
	private String beginTime;
	private String finishTime;
	private String status;

	public String getInstanceID() {
		return instanceID;
	}
	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
