/*
 * Represents a request to cancel a whole transaction by its identifier, with a report-hazard flag
 * that defaults to true. It converts to and from XML, reading child names with the element's
 * namespace as prefix.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class CancelTransaction extends Message {
    private String transactid_;
    private boolean reporthazard_ = true;

    public CancelTransaction(String trid) {
        super("btp:cancel-transaction", 6);
        transactid_ = trid;
    }

    public CancelTransaction(String trid, boolean reporthazard) {
        super("btp:cancel-transaction", 6);
        transactid_ = trid;
        reporthazard_ = reporthazard;
    }

    public CancelTransaction(XElement el) {
        super(el, 6);
        String ns = el.getNamespace();
        ns = (ns == null ? "" : ns + ":");
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        transactid_ = pickString(h, "/" + name_ + "/" + ns + "transaction-identifier");

        // Only the text false, in any case, turns the flag off. True, any other text or a missing
        // element leaves it true.
        Object obj = h.getSingle("/" + name_ + "/" + ns + "report-hazard");
        if (obj != null) {
            reporthazard_ = !(obj.toString().equalsIgnoreCase("false"));
        }

    }

    public String getTransactionIdentifier() {
        return transactid_;
    }

    public boolean getReportHazard() {
        return reporthazard_;
    }

    /**
     * Both the identifier and the flag are written every time, the flag as the text true or false.
     */
    public XElement toXml() {
        XElement el = new XElement("btp:cancel-transaction");
        if (id_ != null) {
            el.addAttribute("id", id_);
        }
        el.addElement(new XElement("btp:transaction-identifier", transactid_));
        el.addElement(new XElement("btp:report-hazard", reporthazard_ ? "true" : "false"));

        addQualifiers(el);
        addTargetAddress(el);
        // Inherited helpers run after the body: qualifiers, then target address, then reply
        // address.
        addReplyAddress(el);

        return el;
    }

    public static void main(String args[]) {
        CancelTransaction obj = new CancelTransaction("transact1");
        System.out.println(obj.toXml().toString());
    }

}
