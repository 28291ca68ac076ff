package org.beltavex.services.protocol.http;

/**
 * Checked exception carrying only a message; readPart raises it, as the cause of an IOException,
 * when the opening line is not a boundary.
 */
public class MimeParse_Exception extends Exception {

	public MimeParse_Exception(String s) {
		super(s);
	}

}
