/*
 * Groups a mustUnderstand flag with a ReplyTo and a RefToMessageIds; the setters store the passed
 * references as is, so later changes to those objects show through the getters.
 */
package org.beltavex.services.wsrm;

public class PollRequestElement {
	private boolean mustUnderstand;
	private ReplyTo RT;
	private RefToMessageIds RTMID;
	
	public boolean getMustUnderstand() { return mustUnderstand; }
	public void setMustUnderstand(boolean bMU) { mustUnderstand = bMU; }
	
	public ReplyTo getReplyTo() { return RT; }	
	public void setReplyTo(ReplyTo pRT) { RT = pRT; }
	
	public RefToMessageIds getRefToMessageIds() { return RTMID; }	
	public void setRefToMessageIds(RefToMessageIds pRTMID) { RTMID = pRTMID; }

}
