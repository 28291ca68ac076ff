package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.manager;

import java.util.Vector;

/**
 * Base message handler. onMessage records the raw incoming XML, then delegates to messages(),
 * which by default echoes the input back.
 */
public abstract class Actor {

	int maxlog_ = 1000;
	Vector lastin_ = new Vector();
	Vector lastout_ = new Vector();

	private String webServiceUrl;
	private String serviceName;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	protected String getWebServiceUrl() {
		return this.webServiceUrl;
	}
	
	public String messages(String xml){
		return xml;
	}

	/**
	 * Bounded history: each add drops at most one oldest entry once size exceeds maxlog_ (1000 by
	 * default). Lowering maxlog_ therefore trims only one entry per later add.
	 */
	protected void logOutgoing(final String xml) {
		lastout_.add(xml);
		if (lastout_.size() > maxlog_) {
			lastout_.remove(0);
		}
	}

	protected void logIncoming(final String xml) {
		lastin_.add(xml);
		if (lastin_.size() > maxlog_) {
			lastin_.remove(0);
		}
	}

	public String onMessage(final String xml) {
		logIncoming(xml);

		return messages(xml);
	}

	/**
	 * getLastIncoming return the Message string of last incoming Message.
	 * 
	 * @return String message.
	 */
	public String getLastIncoming() {
		// lastElement throws NoSuchElementException when nothing has been logged yet; the same
		// applies to getLastOutgoing.
		return (String) lastin_.lastElement();
	}

	/**
	 * getLastOutgoing return the Message string of last outgoing Message.
	 * 
	 * @return String message.
	 */

	public String getLastOutgoing() {
		return (String) lastout_.lastElement();
	}

	/**
	 * getLastIncoming return the Message string of a certain incoming
	 * Message.
	 * 
	 * @param pos
	 *            index in the incoming log
	 * @return String message.
	 */
	public String getLastIncoming(final int pos) {
		// pos counts from the oldest retained message, not the latest. An out-of-range pos throws
		// ArrayIndexOutOfBoundsException.
		return (String) lastin_.get(pos);
	}

	public String getLastOutgoing(final int pos) {
		return (String) lastout_.get(pos);
	}

	/**
	 * getRecentIncoming return the RecentIncoming.
	 * 
	 * @return Vector
	 */
	public Vector getRecentIncoming() {
		// Live Vector, so changes made through it alter the history.
		return lastin_;
	}

	public Vector getRecentOutgoing() {
		return lastout_;
	}

	public void setMaxlog(final int maxlog) {
		maxlog_ = maxlog;
	}

	public void setWebServiceUrl(final String WSAddr_) {
		this.webServiceUrl = WSAddr_;
	}

}
