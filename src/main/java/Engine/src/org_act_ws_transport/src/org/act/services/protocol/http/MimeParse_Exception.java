/*
 * Checked exception that takes only a detail message.
 */
package Engine.src.org_act_ws_transport.src.org.act.services.protocol.http;

public class MimeParse_Exception extends Exception {

	public MimeParse_Exception(String exception) {
		super(exception);
	}
}
