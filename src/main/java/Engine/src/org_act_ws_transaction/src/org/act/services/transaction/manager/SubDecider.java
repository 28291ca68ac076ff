package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.manager;

public class SubDecider extends Superior {

	boolean isContextBegin;

	public SubDecider() {
		super();

		isContextBegin = false;
	}

	/**
	 * @param xml
	 *            represent incoming request
	 * @return generate the Reponse
	 */
	@Override
	public String onMessage(final String xml) {
		// Parsing comes first, so a failing message is neither logged nor marks the context begun.
		// Only Fault is caught; any other exception propagates.
		try {
			MessageUtil.parse(Message.class, xml);
		} catch (Fault eCore) {
			logger().info(eCore.getMessage());
			return "<error>" + eCore.getMessage() + "</error>";
		}
		// the context has begun successfully.
		isContextBegin = true;
		return super.onMessage(xml);
	}
}
