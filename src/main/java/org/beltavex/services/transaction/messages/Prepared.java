package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class that contains BTP-specific content of Prepared.
 * 
 */
public class Prepared extends Message {
	/**
	 * Stays true unless an incoming default-is-cancel element reads "false" or the setter clears
	 * it.
	 */
	private boolean defaultIsCancel_ = true;
	private String superiorIdentifier_ = null;
	private String inferiorIdentifier_ = null;

	/**
	 * Default constructor.
	 */
	public Prepared() {
		super("btp:prepared", 20);
	}

	/**
	 * Builds the message from its XML form.
	 * 
	 * @param el
	 */
	public Prepared(XElement el) {
		// Each optional child is read only when present. An absent one keeps the field default, so
		// a missing default-is-cancel means true.
		super(el, 20);
		XHashtable h = el.toHashtable();
		id_ = el.getAttribute("id");
		Object obj = h.getSingle("/btp:prepared/btp:default-is-cancel");
		// Any text other than "false", in any letter case, counts as true. "FALSE" gives false,
		// while "no" gives true.
		if (obj != null)
			defaultIsCancel_ = !obj.toString().equalsIgnoreCase("false");
		obj = h.getSingle("/btp:prepared/btp:superior-identifier");
		if (obj != null)
			superiorIdentifier_ = obj.toString();
		obj = h.getSingle("/btp:prepared/btp:inferior-identifier");
		if (obj != null)
			inferiorIdentifier_ = obj.toString();
	}

	/**
	 * Sets the default-is-cancel BTP-specific value.
	 * 
	 * @param response
	 */
	public void setDefaultIsCancel(boolean response) {
		defaultIsCancel_ = response;
	}

	/**
	 * Returns the default-is-cancel BTP-specific content.
	 * 
	 * @return
	 */
	public boolean getDefaultIsCancel() {
		return defaultIsCancel_;
	}

	/**
	 * Sets the superior-identifier BTP-specific value.
	 * 
	 * @param uri
	 */
	public void setSuperiorIdentifier(String uri) {
		superiorIdentifier_ = uri;
	}

	/**
	 * Returns the superior-identifier BTP-specific content.
	 * 
	 * @return
	 */
	public String getSuperiorIdentifier() {
		return superiorIdentifier_;
	}

	/**
	 * Sets the inferior-identifier BTP-specific value.
	 * 
	 * @param uri
	 */
	public void setInferiorIdentifier(String uri) {
		inferiorIdentifier_ = uri;
	}

	/**
	 * Returns the inferior-identifier BTP-specific content.
	 * 
	 * @return
	 */
	public String getInferiorIdentifier() {
		return inferiorIdentifier_;
	}

	public XElement toXml() {
		XElement el = new XElement("btp:prepared");
		if (id_ != null)
			el.addAttribute("id", id_);
		el.addElement(new XElement("btp:superior-identifier", superiorIdentifier_));
		el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));
		// Written on every message, so false survives a round trip through the XML constructor and
		// does not fall back to the true default.
		el.addElement(new XElement("btp:default-is-cancel", defaultIsCancel_ ? "true" : "false"));
		addQualifiers(el);
		addTargetAddress(el);
		addSenderAddress(el);
		return el;
	}

	public static void main(String[] args) {
		Prepared obj = new Prepared();
		obj.setSuperiorIdentifier("http://www.node.example:8080/superiorid");
		obj.setInferiorIdentifier("http://www.node.example:8080/inferiorid");
		obj.setDefaultIsCancel(false);
		System.out.println(obj.toString());
		// Rebuilds the message from its own XML to show the fields survive serialisation.
		obj = new Prepared(obj.toXml());
		System.out.println(obj.toString());
	}
}
