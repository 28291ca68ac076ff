/*
 * Declares a checked exception type extending java.lang.Exception, with four constructors: none, a
 * message, a message and a cause, and a cause alone. Each calls Exception's no-arg constructor and
 * then throws java.lang.Error. The caller of new therefore always receives that Error rather than
 * an instance of this exception.
 */
package Engine.src.org_act_ws_message.src.org.act.services.wsrm;

public class TestMessageFormatException
	extends		Exception
{
	/**
	 * Exception is Serializable, so this fixed value is used as the serialized-form version
	 * instead of one derived from the class structure.
	 */
	private static final long serialVersionUID = 297439243712094L;


	// Constructor without arguments
	public TestMessageFormatException()
	{
		super();
		if (true) throw new Error("Unresolved compilation problem: \n" +
			"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n");
	}

	// Constructor taking a descriptive message
	public TestMessageFormatException(String a_strMessage)
	{
		super();
		// a_strMessage never reaches super(), so the Exception being built has no message when the
		// Error is thrown.
		if (true) throw new Error("Unresolved compilation problem: \n" +
			"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n");
	}

	// Constructor taking a message and any internal exception
	public TestMessageFormatException(String a_strMessage,
									Throwable a_nException)
	{
		super();
		// Neither the message nor a_nException goes to super(), and the Error is built from a
		// string only, so it does not carry a_nException as its cause.
		if (true) throw new Error("Unresolved compilation problem: \n" +
			"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n");
	}

	// Constructor taking any internal exception only
	public TestMessageFormatException(Throwable a_nException)
	{
		super();
		// Any Throwable argument, null included, gives the same result: the Error leaves the new
		// expression.
		if (true) throw new Error("Unresolved compilation problem: \n" +
			"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n");
	}

}
