/*
 * Represents a request to confirm a transaction by its identifier, optionally limited to a list of
 * inferior identifiers, with a report-hazard flag that defaults to true. It converts to and from
 * XML. The list stays null until it is set, added to or parsed, and toXml writes inferiors-list
 * only when the list is non-null.
 */
package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class ConfirmTransaction extends Message {
    private String transactid_;
    private Vector inflist_ = null;
    private boolean reporthazard_ = true;

    public ConfirmTransaction(String trid) {
        super("btp:confirm-transaction", 10);
        transactid_ = trid;
    }

    public ConfirmTransaction(String trid, boolean reporthazard) {
        super("btp:confirm-transaction", 10);
        transactid_ = trid;
        reporthazard_ = reporthazard;
    }

    /**
     * Uses the element's namespace plus a colon as the prefix for each child path, or no prefix
     * when the namespace is null.
     */
    public ConfirmTransaction(XElement el) {
        super(el, 10);
        String ns = el.getNamespace();
        ns = (ns == null ? "" : ns + ":");
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        transactid_ = pickString(h, "/" + name_ + "/" + ns + "transaction-identifier");

        // Only the text false, in any case, clears the flag; a missing element keeps it true.
        Object obj = h.getSingle("/" + name_ + "/" + ns + "report-hazard");
        if (obj != null) {
            reporthazard_ = !(obj.toString().equalsIgnoreCase("false"));
        }
        // Replaces the list outright, so whatever h.get returns for this path becomes inflist_.
        inflist_ = h.get("/" + name_ + "/" + ns + "inferiors-list" + "/" + ns + "inferior-identifier");
    }

    public String getTransactionIdentifier() {
        return transactid_;
    }

    public boolean getReportHazard() {
        return reporthazard_;
    }

    public void addInferiorIdentifier(String id) {
        if (inflist_ == null) {
            inflist_ = new Vector();
        }
        inflist_.addElement(id);
    }

    /**
     * Stores the caller's vector itself, not a copy, so later addInferiorIdentifier calls append
     * to that same vector.
     */
    public void setInferiorIdentifiers(Vector inferiorList) {
        inflist_ = inferiorList;
    }

    public Vector getInferiorIdentifiers() {
        return inflist_;
    }

    /**
     * Returns null when no list exists or pos is at or beyond its size; a negative pos throws from
     * elementAt.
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
        XElement el = new XElement("btp:confirm-transaction");
        if (id_ != null) {
            el.addAttribute("id", id_);
        }
        el.addElement(new XElement("btp:transaction-identifier", transactid_));
        el.addElement(new XElement("btp:report-hazard", reporthazard_ ? "true" : "false"));
        // A non-null but empty list still produces an empty inferiors-list element.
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

    /**
     * Demo: also sets an inherited time limit of 1000 and an inferior name before printing the
     * XML.
     */
    public static void main(String args[]) {
        ConfirmTransaction obj = new ConfirmTransaction("transact1", true);
        obj.setTransactionTimelimit(1000);
        obj.setInferiorName("name");

        System.out.println(obj.toXml().toString());
    }
}
