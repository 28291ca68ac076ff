/*
 * Collects the settings of one request: a mustUnderstand flag, a MessageId, an expiry Date, a
 * ReplyPattern and three further boolean flags. The booleans default to false and the object
 * fields to null until set. The expiry Date is stored by reference, so changing the caller's Date
 * afterwards also changes what getExpiryTime returns.
 */
package org.beltavex.services.wsrm;

import java.util.Date;

public class RequestElement {
	private boolean mustUnderstand;
	private MessageId ID;
	private Date ExpiryTime;
	private ReplyPattern RP;
	private boolean AckRequested;
	private boolean DuplicateElimination;
	private boolean MessageOrder;
	
	public boolean getMustUnderstand() { return mustUnderstand; }
	public void setMustUnderstand(boolean bMU) { mustUnderstand = bMU; }
	
	public MessageId getMessageId() { return ID; }	
	public void setMessageId(MessageId mID) { ID = mID; }
	
	public Date getExpiryTime() { return ExpiryTime; }	
	public void setExpiryTime(Date et) { ExpiryTime = et; }

	public ReplyPattern getReplyPattern() { return RP; }	
	public void setReplyPattern(ReplyPattern pRP) { RP = pRP; }
	
	public boolean getAckRequested() { return AckRequested; }	
	public void setAckRequested(boolean bAR) { AckRequested = bAR; }
	
	public boolean getDuplicateElimination() { return DuplicateElimination; }	
	public void setDuplicateElimination(boolean bDE) { DuplicateElimination = bDE; }
	
	public boolean getMessageOrder() { return MessageOrder; }	
	public void setMessageOrder(boolean bMO) { MessageOrder = bMO; }
	
}
