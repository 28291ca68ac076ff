/*
 * Represents a cancel message that names one inferior by its identifier, and converts it to and
 * from XML. The identifier comes from the constructor, the setter, or a parsed
 * btp:inferior-identifier child.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Cancel extends Message {
    private String inferiorIdentifier_ = null;

    public Cancel() {
        super("btp:cancel", 4);
    }

    public Cancel(String inferiorID) {
        super("btp:cancel", 4);
        inferiorIdentifier_ = inferiorID;
    }

    public Cancel(XElement el) {
        super(el, 4);
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        // A missing child leaves the identifier null.
        Object obj = h.getSingle("/btp:cancel/btp:inferior-identifier");
        if (obj != null) {
            inferiorIdentifier_ = obj.toString();
        }
    }

    public void setInferiorIdentifier(String uri) {
        inferiorIdentifier_ = uri;
    }

    public String getInferiorIdentifier() {
        return inferiorIdentifier_;
    }

    public XElement toXml() {
        XElement el = new XElement("btp:cancel");
        if (id_ != null) {
            el.addAttribute("id", id_);
        }

        // The identifier element is written even when the identifier is null.
        el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));

        addQualifiers(el);
        addTargetAddress(el);
        // Inherited helpers run in this order, ending with the sender address.
        addSenderAddress(el);

        return el;
    }

    /**
     * Demo: prints a cancel, then prints one rebuilt from its own XML.
     */
    public static void main(String args[]) {
        Cancel obj = new Cancel();
        obj.setInferiorIdentifier("http://www.myaddress.com:8080/inferiorid");
        System.out.println(obj.toString());

        obj = new Cancel(obj.toXml());
        System.out.println(obj.toString());
    }

}
