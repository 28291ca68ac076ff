/*
 * Holds from and to bounds as nullable Long values; no ordering between them is checked.
 */
package org.beltavex.services.wsrm;

public class SequenceNumRange {
	private Long lFrom;
	private Long lTo;
	
	public Long getFrom() { return lFrom; }
	public void setFrom(Long l) { lFrom = l; }
	
	public Long getTo() { return lTo; }	
	public void setTo(Long l) { lTo = l; }

}
