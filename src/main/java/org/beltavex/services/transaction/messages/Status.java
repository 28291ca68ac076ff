/*
 * Carries a status value and the responder's identifier in a status message, and converts both to
 * and from XML. status_ starts as Unknown and changes only through the String constructor,
 * setStatus, or a status-value child read by the XElement constructor. toXml writes the id
 * attribute, responders-identifier, status-value, qualifiers and the target address in that order,
 * and the parsing constructor reads the two children back by the same prefixed paths. main
 * round-trips one message through its XML form.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class that characterizes a BTP status message.
 * 
 */
public class Status extends Message {
	/**
	 * These are plain strings; setStatus and the parser store any text as given, so a value
	 * outside this list passes through unchanged.
	 */
	public static final String STATUS_ACTIVE = "Active";
	public static final String STATUS_CANCELLED = "Cancelled";
	public static final String STATUS_CANCELLING = "Cancelling";
	public static final String STATUS_CANCEL_CONTRADICTION = "Cancel-contradiction";
	public static final String STATUS_CONFIRMED = "Confirmed";
	public static final String STATUS_CONFIRMING = "Confirming";
	public static final String STATUS_CONFIRM_CONTRADICTION = "Confirm-contradiction";
	public static final String STATUS_CONTRADICTED = "Contradicted";
	public static final String STATUS_CREATED = "Created";
	public static final String STATUS_ENROLLING = "Enrolling";
	public static final String STATUS_FAULT = "Fault";
	public static final String STATUS_HAZARD = "Hazard";
	public static final String STATUS_INACCESSIBLE = "Inaccessible";
	public static final String STATUS_PREPARED = "Prepared";
	public static final String STATUS_PREPARING = "Preparing";
	public static final String STATUS_RESIGNED = "Resigned";
	public static final String STATUS_RESIGNING = "Resigning";
	public static final String STATUS_UNKNOWN = "Unknown";
	public static final String STATUS_ABORTED = "Aborted";

	/**
	 * Starts as Unknown, so a message built without a status still writes a status-value element.
	 */
	private String status_ = STATUS_UNKNOWN;
	private String respondersIdentifier_ = null;

	/**
	 * Constructor with undefined status. Unknown by default.
	 */
	public Status() {
		super("btp:status", 28);
	}

	/**
	 * Constructor from predefined status.
	 * 
	 * @param value
	 */
	public Status(String value) {
		super("btp:status", 28);
		status_ = value;
	}

	/**
	 * Builds the message from its XML form.
	 * 
	 * @param el
	 */
	public Status(XElement el) {
		super(el, 28);
		XHashtable h = el.toHashtable();
		id_ = el.getAttribute("id");
		// When status-value is missing, status_ keeps its Unknown default rather than becoming
		// null.
		Object obj = h.getSingle("/btp:status/btp:status-value");
		if (obj != null)
			status_ = obj.toString();
		obj = h.getSingle("/btp:status/btp:responders-identifier");
		if (obj != null)
			respondersIdentifier_ = obj.toString();
	}

	/**
	 * Set the status to one of the predefined values.
	 * 
	 * @param value
	 */
	public void setStatus(String value) {
		status_ = value;
	}

	/**
	 * Return the BTP-specific status value.
	 * 
	 * @return
	 */
	public String getStatus() {
		return status_;
	}

	/**
	 * Set the responders-identifier BTP-specific value.
	 * 
	 * @param uri
	 */
	public void setRespondersIdentifier(String uri) {
		respondersIdentifier_ = uri;
	}

	/**
	 * Return the responders-identifier BTP-specific value.
	 * 
	 * @return
	 */
	public String getRespondersIdentifier() {
		return respondersIdentifier_;
	}

	public XElement toXml() {
		XElement el = new XElement("btp:status");
		if (id_ != null)
			el.addAttribute("id", id_);
		// responders-identifier is written before status-value; parsing looks each one up by path.
		el.addElement(new XElement("btp:responders-identifier", respondersIdentifier_));
		el.addElement(new XElement("btp:status-value", status_));
		addQualifiers(el);
		addTargetAddress(el);
		return el;
	}

	public static void main(String[] args) {
		System.out.println("===== Build status");
		Status obj = new Status();
		obj.setRespondersIdentifier("http://www.node.example:8080/responseid");
		obj.setStatus(STATUS_CONFIRM_CONTRADICTION);
		obj.setInferiorName("inferiornamw");
		System.out.println(obj.toString());

		System.out.println("===== Extract status");
		// Rebuilding from toXml() shows whether the responder identifier and status value survive
		// the XML form.
		obj = new Status(obj.toXml());
		System.out.println(obj.toString());
	}
}
