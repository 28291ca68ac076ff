/*
 * Holds boxed from and to bounds plus a fault text; the bounds are Long, so null marks an unset
 * bound and unboxing it would throw.
 */
package org.beltavex.services.wsrm;

public class ReplyRange {
	private Long lFrom;
	private Long lTo;
	private String fault;
	
	public Long getFrom() { return lFrom; }
	public void setFrom(Long l) { lFrom = l; }
	
	public Long getTo() { return lTo; }	
	public void setTo(Long l) { lTo = l; }
	
	public String getFault() { return fault; }	
	public void setFault(String sFault) { fault = sFault; }

}
