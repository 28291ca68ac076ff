/*
 * Pairs a group id with a SequenceNumRange; both fields start null and are replaced whole through
 * the setters.
 */
package org.beltavex.services.wsrm;

public class RefToMessageIds {
	private String groupId;
	private SequenceNumRange SNR;

	public String getGroupId() { return groupId; }
	public void setGroupId(String sID) { groupId = sID; }
	
	public SequenceNumRange getSequenceNumRange() { return SNR; }	
	public void setSequenceNumRange(SequenceNumRange pSNR) { SNR = pSNR; }
	
}
