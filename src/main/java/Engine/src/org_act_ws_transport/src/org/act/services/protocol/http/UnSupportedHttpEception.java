package Engine.src.org_act_ws_transport.src.org.act.services.protocol.http;

/**
 * Checked exception that takes an optional message; no cause constructor exists.
 */
public class UnSupportedHttpEception extends Exception{
	/**
	 * Constructs an <code>UnSupportedHttpEception</code> with no
	 * detail message.
	 */
	public UnSupportedHttpEception()
	{
		super();
	}

	/**
	 * Constructs an <code>UnSupportedHttpEception</code> with the specified
	 * detail message.
	 *
	 * @param exception the detail message.
	 */
	public UnSupportedHttpEception(String exception){
		super(exception);
	}
}
