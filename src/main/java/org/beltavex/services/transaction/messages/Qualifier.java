package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.BTPUtil;
import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XVector;

/**
 * Class that characterizes a BTP qualifier.
 * 
 */
public class Qualifier {
	private String name = null;
	private String group = null;
	private boolean propagate = false;
	private boolean mustunderstand = true;
	/**
	 * Element content. When non-null it takes precedence over scontent in toXml.
	 */
	private Vector content = null;
	private String scontent = null;

	/**
	 * Constructor from a qualifier name.
	 * 
	 * @param name
	 *            Qualifier name, e.g. 'inferior-timeout'.
	 */
	public Qualifier(String name) {
		this.name = name;
	}

	/**
	 * Constructor to build a qualifier object from an XML element.
	 * 
	 * @param el
	 */
	public Qualifier(XElement el) {
		// The element name, prefix included, becomes the qualifier name, the two flags and a text
		// value are read as toXml writes them, and the child nodes, if any, become the content.
		name = el.getName();
		// group is not present in the name
		mustunderstand = !"false".equals(el.getAttribute("btp:must-be-understood"));
		propagate = "true".equals(el.getAttribute("btp:to-be-propagated"));
		scontent = el.getValue();
		XVector v = el.getNodes();
		if (v != null && v.size() > 0)
			content = v.getElements();
	}

	/**
	 * Returns the qualifier name.
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the qualifier group (in this implementation not used!).
	 * 
	 * @param group
	 */
	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * Sets the qualifier to-be-propagated flag.
	 * 
	 * @param t
	 */
	public void setToBePropagated(boolean t) {
		propagate = t;
	}

	/**
	 * Sets the qualifier must-be-understood flag.
	 * 
	 * @param m
	 */
	public void setMustBeUnderstood(boolean m) {
		mustunderstand = m;
	}

	/**
	 * Adds an element to the qualifier content.
	 * 
	 * @param c
	 */
	public void addElement(XElement c) {
		if (content == null)
			content = new Vector();
		content.addElement(c);
	}

	/**
	 * Get the qualifier element in position 'pos'.
	 * 
	 * @param pos
	 * @return
	 */
	public XElement elementAt(int pos) {
		// Negative or out-of-range positions return null rather than throwing, and so does an
		// absent content vector.
		if (content != null && pos >= 0 && content.size() > pos) {
			return (XElement) content.elementAt(pos);
		}
		return null;
	}

	/**
	 * Set the qualifier content.
	 * 
	 * @param v
	 */
	public void setContent(Vector v) {
		content = v;
	}

	/**
	 * Set the qualifier content to a string. It is used only when no element
	 * content is set.
	 * 
	 * @param s
	 */
	public void setContent(String s) {
		scontent = s;
	}

	/**
	 * Returns the qualifier definition in XML format.
	 * 
	 * @return
	 */
	public XElement toXml() {
		// Without a name there is no element to build.
		if (name == null)
			return null;
		// The prefix is stored back into name, so later calls find it already present and do not
		// add it twice. For example, "inferior-timeout" becomes "btpq:inferior-timeout".
		if (!name.startsWith("btpq:"))
			name = "btpq:" + name;
		XElement el = new XElement(name);
		// Each attribute is written only when it differs from its default: must-be-understood when
		// false, to-be-propagated when true.
		if (!mustunderstand)
			el.addAttribute("btp:must-be-understood", "false");
		if (propagate)
			el.addAttribute("btp:to-be-propagated", "true");
		// A non-null content vector wins even when empty, and in that case the string content is
		// not written.
		if (content != null) {
			for (int i = 0; i < content.size(); ++i) {
				el.addElement((XElement) content.elementAt(i));
			}
		} else if (scontent != null) {
			el.setValue(scontent);
		}
		return el;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			String q = "<btpq:inferior-timeout xmlns:btpq='urn:oasis:names:tc:BTP:1.0:qualifiers' xmlns:btp='urn:oasis:names:tc:BTP:1.0:core' btp:must-be-understood='false' btp:to-be-propagated='true'>1800</btpq:inferior-timeout>";
			XElement x = BTPUtil.changeXElement(q);
			x.getNamespace();
			System.err.print(x.toString());
			Qualifier qualifier = new Qualifier(x);
			System.out.println(qualifier.toXml());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
