/*
 * Holds the inferior identifier of a resigned message and converts it to and from XML. The
 * XElement constructor reads back the id attribute and the inferior-identifier child that toXml
 * writes, so the element names used in both places must stay in step. main builds a message,
 * prints it, rebuilds it from its own XML and prints it again.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class that characterizes the BTP:resigned message.
 * 
 */
public class Resigned extends Message {
	private String inferiorIdentifier_ = null;

	/**
	 * Default constructor.
	 */
	public Resigned() {
		super("btp:resigned", 26);
	}

	/**
	 * Builds the message from its XML form.
	 * 
	 * @param el
	 */
	public Resigned(XElement el) {
		super(el, 26);
		XHashtable h = el.toHashtable();
		id_ = el.getAttribute("id");
		// The lookup path uses the same prefixed names that toXml writes; when the child is absent
		// the field keeps its null default.
		Object obj = h.getSingle("/btp:resigned/btp:inferior-identifier");
		if (obj != null)
			inferiorIdentifier_ = obj.toString();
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

	public XElement toXml() {
		XElement el = new XElement("btp:resigned");
		if (id_ != null)
			el.addAttribute("id", id_);
		el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));
		// Qualifiers and addresses are appended after the identifier, so they always follow it in
		// the body.
		addQualifiers(el);
		addTargetAddress(el);
		addSenderAddress(el);
		return el;
	}

	public static void main(String[] args) {
		System.out.println("===== Build resigned");
		Resigned obj = new Resigned();
		obj.setInferiorIdentifier("http://www.node.example:8080/inferiorid");
		System.out.println(obj.toString());

		System.out.println("===== Extract resigned");
		obj = new Resigned(obj.toXml());
		System.out.println(obj.toString());
	}
}
