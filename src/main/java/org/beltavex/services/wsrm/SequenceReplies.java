/*
 * Pairs a group id with a ReplyRange, both null until their setters are called.
 */
package org.beltavex.services.wsrm;

public class SequenceReplies {
	private String groupId;
	private ReplyRange RR;

	public String getGroupId() { return groupId; }
	public void setGroupId(String sID) { groupId = sID; }
	
	public ReplyRange getReplyRange() { return RR; }	
	public void setReplyRange(ReplyRange pRR) { RR = pRR; }
	
}
