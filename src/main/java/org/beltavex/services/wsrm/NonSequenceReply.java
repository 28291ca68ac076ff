/*
 * Holds a group id and a fault text as two independent mutable strings, both null until set.
 */
package org.beltavex.services.wsrm;

public class NonSequenceReply {
	private String groupId;
	private String fault;
	
	public String getGroupId() { return groupId; }
	public void setGroupId(String sID) { groupId = sID; }
	
	public String getFault() { return fault; }
	public void setFault(String sFault) { fault = sFault; }

}
