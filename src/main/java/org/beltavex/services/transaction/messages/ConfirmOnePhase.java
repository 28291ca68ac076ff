/*
 * Represents a one-phase confirm aimed at one inferior. It carries that inferior's identifier and
 * a report-hazard flag that defaults to true, and converts to and from XML using fixed
 * btp-prefixed paths.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class ConfirmOnePhase extends Message {
    private boolean reportHazard_ = true;
    private String inferiorIdentifier_ = null;

    public ConfirmOnePhase() {
        super("btp:confirm-one-phase", 9);
    }

    public ConfirmOnePhase(XElement el) {
        super(el, 9);
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        // Only the text false, ignoring case, clears the flag. Any other value or an absent
        // element leaves it true.
        Object obj = h.getSingle("/btp:confirm-one-phase/btp:report-hazard");
        if (obj != null) {
            reportHazard_ = !(obj.toString().equalsIgnoreCase("false"));
        }

        obj = h.getSingle("/btp:confirm-one-phase/btp:inferior-identifier");
        if (obj != null) {
            inferiorIdentifier_ = obj.toString();
        }
    }

    public void setReportHazard(boolean report) {
        reportHazard_ = report;
    }

    public boolean getReportHazard() {
        return reportHazard_;
    }

    public void setInferiorIdentifier(String uri) {
        inferiorIdentifier_ = uri;
    }

    public String getInferiorIdentifier() {
        return inferiorIdentifier_;
    }

    public XElement toXml() {
        XElement el = new XElement("btp:confirm-one-phase");
        if (id_ != null) {
            el.addAttribute("id", id_);
        }

        // Writes the identifier, then the flag as true or false. Both appear even when the
        // identifier is null.
        el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));
        el.addElement(new XElement("btp:report-hazard", reportHazard_ ? "true" : "false"));

        addQualifiers(el);
        addTargetAddress(el);
        // The sender address helper runs last, as in Cancel and Confirm.
        addSenderAddress(el);

        return el;
    }

    /**
     * Demo: turns the flag off, so the rebuilt copy reads report-hazard false back as false.
     */
    public static void main(String args[]) {
        ConfirmOnePhase obj = new ConfirmOnePhase();
        obj.setInferiorIdentifier("http://www.myaddress.com:8080/inferiorid");
        obj.setReportHazard(false);
        System.out.println(obj.toString());

        obj = new ConfirmOnePhase(obj.toXml());
        System.out.println(obj.toString());
    }

}
