package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class that characterizes a BTP redirect message.
 * 
 */
public class Redirect extends Message {
	private String superiorIdentifier_ = null;
	private String inferiorIdentifier_ = null;
	/**
	 * Each vector holds Address objects and stays null until the first address is added or parsed.
	 */
	Vector oldaddr_ = null;
	Vector newaddr_ = null;

	/**
	 * Default constructor.
	 */
	public Redirect() {
		super("btp:redirect", 23);
	}

	/**
	 * Builds the message from its XML form.
	 * 
	 * @param el
	 */
	public Redirect(XElement el) {
		super(el, 23);
		XHashtable h = el.toHashtable();
		id_ = el.getAttribute("id");
		Object obj = h.getSingle("/btp:redirect/btp:superior-identifier");
		if (obj != null)
			superiorIdentifier_ = obj.toString();
		obj = h.getSingle("/btp:redirect/btp:inferior-identifier");
		if (obj != null)
			inferiorIdentifier_ = obj.toString();
		oldaddr_ = pickAddrSet(h, "/btp:redirect/btp:old-address");
		newaddr_ = pickAddrSet(h, "/btp:redirect/btp:new-address");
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
	 * Add a new element to the set of old-address.
	 * 
	 * @param add
	 */
	public void addOldAddress(Address add) {
		if (oldaddr_ == null)
			oldaddr_ = new Vector();
		oldaddr_.addElement(add);
	}

	/**
	 * Get the set of addresses in the old-address-set block.
	 * 
	 * @return
	 */
	public Vector getOldAddresses() {
		return oldaddr_;
	}

	/**
	 * Get the single address of the old-address-set at the position given.
	 * 
	 * @param pos
	 * @return
	 */
	public Address getOldAddress(int pos) {
		// pos must be non-negative, because a negative value passes this check and
		// Vector.elementAt throws. A position past the end returns null.
		if (oldaddr_ != null && pos < oldaddr_.size())
			return (Address) oldaddr_.elementAt(pos);
		return null;
	}

	/**
	 * Extend the message body with the old-address information.
	 * 
	 * @param el
	 */
	protected void addOldAddress(XElement el) {
		// Each address gets its own btp:old-address wrapper, so two addresses produce two sibling
		// wrappers rather than one wrapper holding both.
		if (oldaddr_ != null) {
			for (int i = 0; i < oldaddr_.size(); ++i) {
				XElement old = new XElement("btp:old-address");
				old.addElement(((Address) oldaddr_.elementAt(i)).toXml());
				el.addElement(old);
			}
		}
	}

	/**
	 * Add a new element to the set of new-address.
	 * 
	 * @param add
	 */
	public void addNewAddress(Address add) {
		if (newaddr_ == null)
			newaddr_ = new Vector();
		newaddr_.addElement(add);
	}

	/**
	 * Get the set of addresses in the new-address-set block.
	 * 
	 * @return
	 */
	public Vector getNewAddresses() {
		return newaddr_;
	}

	/**
	 * Get the single address of the new-address-set at the position given.
	 * 
	 * @param pos
	 * @return
	 */
	public Address getNewAddress(int pos) {
		// pos must be non-negative, because a negative value passes this check and
		// Vector.elementAt throws.
		if (newaddr_ != null && pos < newaddr_.size())
			return (Address) newaddr_.elementAt(pos);
		return null;
	}

	/**
	 * Extend the message body with the new-address information.
	 * 
	 * @param el
	 */
	protected void addNewAddress(XElement el) {
		// Same layout as the old-address block: one btp:new-address wrapper per address.
		if (newaddr_ != null) {
			for (int i = 0; i < newaddr_.size(); ++i) {
				XElement newa = new XElement("btp:new-address");
				newa.addElement(((Address) newaddr_.elementAt(i)).toXml());
				el.addElement(newa);
			}
		}
	}

	/**
	 * Children are written in a fixed order: identifiers, old addresses, new addresses,
	 * qualifiers, then the target address. Identifier elements are written even when the values
	 * are null.
	 */
	public XElement toXml() {
		XElement el = new XElement("btp:redirect");
		if (id_ != null)
			el.addAttribute("id", id_);
		el.addElement(new XElement("btp:superior-identifier", superiorIdentifier_));
		el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));
		addOldAddress(el);
		addNewAddress(el);
		addQualifiers(el);
		addTargetAddress(el);
		return el;
	}

	public static void main(String[] args) {
		System.out.println("===== Build redirect");
		Redirect obj = new Redirect();
		obj.setSuperiorIdentifier("http://www.node.example:8080/superiorid");
		obj.setInferiorIdentifier("http://www.node.example:8080/inferiorid");

		obj.addOldAddress(new Address("oldaddress1"));
		obj.addOldAddress(new Address("oldAddress2"));

		obj.addNewAddress(new Address("newaddress1"));
		obj.addNewAddress(new Address("new Address2"));

		System.out.println(obj.toString());

		System.out.println("===== Extract redirect");

		// Parses the generated XML back to show that both address sets round-trip.
		obj = new Redirect(obj.toXml());
		System.out.println(obj.toString());
	}
}
