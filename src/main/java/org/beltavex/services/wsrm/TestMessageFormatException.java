/*
 * Checked exception whose four constructors mirror those of Exception, forwarding message and
 * cause unchanged; the fixed serialVersionUID keeps the serialized form stable across recompiles.
 */
package org.beltavex.services.wsrm;

public class TestMessageFormatException extends Exception {

	private static final long serialVersionUID = 297439243712094L;

	public TestMessageFormatException() {
		super();
	}

	public TestMessageFormatException(String message) {
		super(message);
	}

	public TestMessageFormatException(String message, Throwable cause) {
		super(message, cause);
	}

	public TestMessageFormatException(Throwable cause) {
		super(cause);
	}

}
