/*
 * Represents a request to cancel a set of inferiors within one transaction, and converts it to and
 * from XML. Inferior identifiers are held as strings in a vector that the constructors,
 * addInferiorIdentifier and the parser fill. toXml writes them in order inside a single
 * inferiors-list element.
 */
package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class CancelInferiors extends Message {
    private String transactid_;
    private Vector inflist_ = null;

    /**
     * Leaves the list null, so toXml omits inferiors-list until an identifier is added.
     */
    public CancelInferiors() {
        super("btp:cancel-inferiors", 3);
    }

    /**
     * Starts with an empty list, so toXml writes an empty inferiors-list element even if no
     * identifier is ever added.
     */
    public CancelInferiors(String trid) {
        super("btp:cancel-inferiors", 3);
        transactid_ = trid;
        inflist_ = new Vector();
    }

    public CancelInferiors(XElement el) {
        super(el, 3);
        String ns = el.getNamespace();
        ns = (ns == null ? "" : ns + ":");
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        transactid_ = pickString(h, "/" + name_ + "/" + ns + "transaction-identifier");
        // Takes whatever h.get returns for the inferiors-list/inferior-identifier path, using the
        // same namespace prefix as the other child names.
        inflist_ = h.get("/" + name_ + "/" + ns + "inferiors-list" + "/" + ns + "inferior-identifier");
    }

    public void setTransactionIdentifier(String t) {
        transactid_ = t;
    }

    public String getTransactionIdentifier() {
        return transactid_;
    }

    public void addInferiorIdentifier(String id) {
        if (inflist_ == null) {
            inflist_ = new Vector();
        }
        inflist_.addElement(id);
    }

    /**
     * Returns the held vector itself, so changes the caller makes show up in later toXml output.
     */
    public Vector getInferiorIdentifiers() {
        return inflist_;
    }

    /**
     * Returns null when there is no list or pos is at or past its size. pos must not be negative,
     * since elementAt throws for that.
     */
    public String getInferiorIdentifier(int pos) {
        if (inflist_ != null) {
            if (pos < inflist_.size()) {
                return (String) inflist_.elementAt(pos);
            }
        }

        return null;
    }

    public XElement toXml() {
        XElement el = new XElement("btp:cancel-inferiors");
        if (id_ != null) {
            el.addAttribute("id", id_);
        }
        el.addElement(new XElement("btp:transaction-identifier", transactid_));
        if (inflist_ != null) {
            XElement a = new XElement("btp:inferiors-list");
            for (int i = 0; i < inflist_.size(); i++) {
                a.addElement(new XElement("btp:inferior-identifier", (String) inflist_.elementAt(i)));
            }
            el.addElement(a);
        }

        addQualifiers(el);
        addTargetAddress(el);
        addReplyAddress(el);

        return el;
    }

    public static void main(String args[]) {
        CancelInferiors obj = new CancelInferiors("transact1");
        obj.addInferiorIdentifier("inferiorid1");
        System.out.println(obj.toXml().toString());
    }

}
