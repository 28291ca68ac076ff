/*
 * Holds a mustUnderstand flag and two reply holders, a NonSequenceReply and a SequenceReplies;
 * nothing here stops both from being set at once, and either may be null.
 */
package org.beltavex.services.wsrm;

public class ResponseElement {
	private boolean mustUnderstand;
	private NonSequenceReply NSR;
	private SequenceReplies SR;
	
	public boolean getMustUnderstand() { return mustUnderstand; }
	public void setMustUnderstand(boolean bMU) { mustUnderstand = bMU; }
	
	public NonSequenceReply getNonSequenceReply() { return NSR; }	
	public void setNonSequenceReply(NonSequenceReply pNSR) { NSR = pNSR; }
	
	public SequenceReplies getSequenceReplies() { return SR; }	
	public void setSequenceReplies(SequenceReplies pSR) { SR = pSR; }

}
