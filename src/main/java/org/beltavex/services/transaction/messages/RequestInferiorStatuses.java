package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class that characterizes the BTP:request-inferior-statuses message.
 * 
 */
public class RequestInferiorStatuses extends Message {
	/**
	 * Set only at construction, since there is no setter.
	 */
	private String targetid_;
	private Vector inflist_ = null;

	/**
	 * Constructor from a target identifier.
	 * 
	 * @param targetId
	 *            the target identifier (transaction) of the statuses requested.
	 */
	public RequestInferiorStatuses(String targetId) {
		super("btp:request-inferior-statuses", 24);
		targetid_ = targetId;
	}

	/**
	 * Builds the message from its XML form.
	 * 
	 * @param el
	 */
	public RequestInferiorStatuses(XElement el) {
		super(el, 24);
		String ns = el.getNamespace();
		// The lookup paths follow the element's own namespace prefix. With namespace "btp" each
		// step reads "btp:target-identifier"; with none, the step has no prefix.
		ns = (ns == null ? "" : ns + ":");
		XHashtable h = el.toHashtable();
		id_ = el.getAttribute("id");
		targetid_ = pickString(h, "/" + name_ + "/" + ns + "target-identifier");
		// Collects every inferior-identifier found under inferiors-list.
		inflist_ = h.get("/" + name_ + "/" + ns + "inferiors-list" + "/" + ns + "inferior-identifier");
	}

	/**
	 * Returns the target identifier requested for statuses.
	 * 
	 * @return
	 */
	public String getTargetIdentifier() {
		return targetid_;
	}

	/**
	 * Adds an identifier to the list of inferiors for which the status is
	 * required.
	 * 
	 * @param id
	 *            an identifier to be added to the list
	 */
	public void addInferior(String id) {
		if (inflist_ == null)
			inflist_ = new Vector();
		inflist_.addElement(id);
	}

	/**
	 * Returns the list of inferiors targets.
	 * 
	 * @return
	 */
	public Vector getInferiorsList() {
		return inflist_;
	}

	/**
	 * Sets the inferiors list with the elements in the vector specified.
	 * 
	 * @param list
	 *            the vector to be assigned to the inferiors list
	 */
	public void setInferiorsList(Vector list) {
		inflist_ = list;
	}

	/**
	 * Returns the inferior identifier in position 'pos'.
	 * 
	 * @param pos
	 *            the position of the element in the vector structure
	 * @return
	 */
	public String getInferior(int pos) {
		// A negative pos passes this check and Vector.elementAt throws.
		if (inflist_ != null && pos < inflist_.size())
			return (String) inflist_.elementAt(pos);
		return null;
	}

	public XElement toXml() {
		XElement el = new XElement("btp:request-inferior-statuses");
		if (id_ != null)
			el.addAttribute("id", id_);
		el.addElement(new XElement("btp:target-identifier", targetid_));
		// The list element is written only when a list exists. A non-null empty vector yields an
		// empty btp:inferiors-list.
		if (inflist_ != null) {
			XElement a = new XElement("btp:inferiors-list");
			for (int i = 0; i < inflist_.size(); ++i) {
				// Entries are cast to String, so the list must hold only strings.
				a.addElement(new XElement("btp:inferior-identifier", (String) inflist_.elementAt(i)));
			}
			el.addElement(a);
		}
		addQualifiers(el);
		addTargetAddress(el);
		addReplyAddress(el);
		return el;
	}

	public static void main(String[] args) {
		RequestInferiorStatuses obj = new RequestInferiorStatuses("transact1");
		System.out.println(obj.toXml().toString());
	}
}
