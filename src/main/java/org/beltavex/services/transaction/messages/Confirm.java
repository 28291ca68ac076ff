/*
 * Represents a confirm message addressed to one inferior by its identifier, and converts it to and
 * from XML. The identifier is parsed from a fixed btp:inferior-identifier path.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Confirm extends Message {
    private String inferiorIdentifier_ = null;

    public Confirm() {
        super("btp:confirm", 8);
    }

    public Confirm(XElement el) {
        super(el, 8);
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        // A missing child leaves the identifier null, yet toXml still writes the element.
        Object obj = h.getSingle("/btp:confirm/btp:inferior-identifier");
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
        XElement el = new XElement("btp:confirm");
        if (id_ != null) {
            el.addAttribute("id", id_);
        }

        el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));

        // Inherited helpers run after the identifier: qualifiers, then target address, then sender
        // address.
        addQualifiers(el);
        addTargetAddress(el);
        addSenderAddress(el);

        return el;
    }

    /**
     * Demo: round-trips a confirm through toXml and the element constructor.
     */
    public static void main(String args[]) {
        Confirm obj = new Confirm();
        obj.setInferiorIdentifier("http://www.myaddress.com:8080/inferiorid");
        System.out.println(obj.toString());

        obj = new Confirm(obj.toXml());
        System.out.println(obj.toString());
    }

}
