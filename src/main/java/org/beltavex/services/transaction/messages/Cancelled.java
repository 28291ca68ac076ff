/*
 * Represents a cancelled notice that names both a superior and an inferior identifier, and
 * converts it to and from XML. Both start null and are set directly or read from btp-prefixed
 * children of a parsed element.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Cancelled extends Message {
    private String superiorIdentifier_ = null;
    private String inferiorIdentifier_ = null;

    public Cancelled() {
        super("btp:cancelled", 5);
    }

    public Cancelled(XElement el) {
        super(el, 5);
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        // Each child is read on its own; a missing one leaves only that identifier null.
        Object obj = h.getSingle("/btp:cancelled/btp:superior-identifier");
        if (obj != null) {
            superiorIdentifier_ = obj.toString();
        }
        obj = h.getSingle("/btp:cancelled/btp:inferior-identifier");
        if (obj != null) {
            inferiorIdentifier_ = obj.toString();
        }
    }

    public void setSuperiorIdentifier(String uri) {
        superiorIdentifier_ = uri;
    }

    public String getSuperiorIdentifier() {
        return superiorIdentifier_;
    }

    public void setInferiorIdentifier(String uri) {
        inferiorIdentifier_ = uri;
    }

    public String getInferiorIdentifier() {
        return inferiorIdentifier_;
    }

    public XElement toXml() {
        XElement el = new XElement("btp:cancelled");
        if (id_ != null) {
            el.addAttribute("id", id_);
        }

        // Both identifier elements are written unconditionally, superior first, even when a value
        // is null.
        el.addElement(new XElement("btp:superior-identifier", superiorIdentifier_));
        el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));

        addQualifiers(el);
        addTargetAddress(el);
        // The sender address helper runs last, as in Cancel and Confirm.
        addSenderAddress(el);

        return el;
    }

    /**
     * Demo: sets both identifiers, prints the message, then prints a copy rebuilt from its own
     * XML.
     */
    public static void main(String args[]) {
        Cancelled obj = new Cancelled();
        obj.setSuperiorIdentifier("http://www.myaddress.com:8080/superiorid");
        obj.setInferiorIdentifier("http://www.myaddress.com:8080/inferiorid");
        System.out.println(obj.toString());

        obj = new Cancelled(obj.toXml());
        System.out.println(obj.toString());
    }

}
