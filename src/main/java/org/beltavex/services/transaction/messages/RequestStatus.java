package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class that characterizes the BTP:request-status message.
 *
 */
public class RequestStatus extends Message {
	private String targetid_;

	/**
	 * Default constructor.
	 */
	public RequestStatus() {
		super("btp:request-status",25);
	}

	/**
	 * Builds the message from its XML form.
	 *
	 * @param el
	 */
	public RequestStatus(XElement el) {
		super(el,25);
		XHashtable h = el.toHashtable();
		id_ = el.getAttribute("id");
		// The target identifier stays null when the element is absent.
		Object obj = h.getSingle("/btp:request-status/btp:target-identifier");
		if(obj != null)
			targetid_ = obj.toString();
	}

	/**
	 * Sets the target identifier BTP-specific value.
	 *
	 * @param target
	 */
	public void setTargetIdentifier(String target)
	{
		targetid_ = target;
	}

	/**
	 * Returns the target identifier BTP-specific content.
	 *
	 * @return
	 */
	public String getTargetIdentifier()
	{
		return targetid_;
	}

	/**
	 * Writes the target identifier, qualifiers, target address, then reply address. The target
	 * identifier element is written even when the value is null.
	 */
	public XElement toXml() {
		XElement el = new XElement("btp:request-status");
		if(id_ != null)
			el.addAttribute("id",id_);
		el.addElement(new XElement("btp:target-identifier",targetid_));
		addQualifiers(el);
		addTargetAddress(el);
		addReplyAddress(el);
		return el;
	}

	public static void main(String[] args)
	{
		System.out.println("===== Build request-status");
		RequestStatus obj = new RequestStatus();
		obj.setTargetIdentifier("http://www.node.example:8080/targetid");
		System.out.println(obj.toString());

		System.out.println("===== Extract request-status");
		// Rebuilds the message from its XML to show the target identifier survives.
		obj = new RequestStatus(obj.toXml());
		System.out.println(obj.toString());
	}
}
