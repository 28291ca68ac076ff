package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class that characterizes the BTP:resign message.
 * 
 */
public class Resign extends Message {
	/**
	 * False unless set or parsed, so an absent response-requested element leaves it false.
	 */
	private boolean responseRequested_ = false;
	private String superiorIdentifier_ = null;
	private String inferiorIdentifier_ = null;

	/**
	 * Default constructor.
	 */
	public Resign() {
		super("btp:resign", 27);
	}

	/**
	 * Builds the message from its XML form.
	 * 
	 * @param el
	 */
	public Resign(XElement el) {
		super(el, 27);
		XHashtable h = el.toHashtable();
		id_ = el.getAttribute("id");
		Object obj = h.getSingle("/btp:resign/btp:response-requested");
		// Any value other than "false", in any letter case, reads as true. "FALSE" gives false,
		// while "yes" gives true.
		if (obj != null)
			responseRequested_ = !obj.toString().equalsIgnoreCase("false");
		obj = h.getSingle("/btp:resign/btp:superior-identifier");
		if (obj != null)
			superiorIdentifier_ = obj.toString();
		obj = h.getSingle("/btp:resign/btp:inferior-identifier");
		if (obj != null)
			inferiorIdentifier_ = obj.toString();
	}

	/**
	 * Set the response-requested BTP-specific value.
	 * 
	 * @param response
	 */
	public void setResponseRequested(boolean response) {
		responseRequested_ = response;
	}

	/**
	 * Return the response-requested BTP-specific value.
	 * 
	 * @return
	 */
	public boolean getResponseRequested() {
		return responseRequested_;
	}

	/**
	 * Set the superior-identifier BTP-specific value.
	 * 
	 * @param uri
	 */
	public void setSuperiorIdentifier(String uri) {
		superiorIdentifier_ = uri;
	}

	/**
	 * Return the superior-identifier BTP-specific value.
	 * 
	 * @return
	 */
	public String getSuperiorIdentifier() {
		return superiorIdentifier_;
	}

	/**
	 * Set the inferior-identifier BTP-specific value.
	 * 
	 * @param uri
	 */
	public void setInferiorIdentifier(String uri) {
		inferiorIdentifier_ = uri;
	}

	/**
	 * Return the inferior-identifier BTP-specific value.
	 * 
	 * @return
	 */
	public String getInferiorIdentifier() {
		return inferiorIdentifier_;
	}

	/**
	 * Identifiers come before response-requested, and the sender address comes last, after the
	 * target address.
	 */
	public XElement toXml() {
		XElement el = new XElement("btp:resign");
		if (id_ != null)
			el.addAttribute("id", id_);
		el.addElement(new XElement("btp:superior-identifier", superiorIdentifier_));
		el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));
		// Always written, so both true and false survive a round trip.
		el.addElement(new XElement("btp:response-requested", responseRequested_ ? "true" : "false"));
		addQualifiers(el);
		addTargetAddress(el);
		addSenderAddress(el);
		return el;
	}

	public static void main(String[] args) {
		System.out.println("===== Build resign");
		Resign obj = new Resign();
		obj.setSuperiorIdentifier("http://www.node.example:8080/superiorid");
		obj.setInferiorIdentifier("http://www.node.example:8080/inferiorid");
		obj.setResponseRequested(false);
		System.out.println(obj.toString());

		System.out.println("===== Extract resign");
		obj = new Resign(obj.toXml());
		System.out.println(obj.toString());
	}
}
