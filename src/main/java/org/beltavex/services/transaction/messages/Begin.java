/*
 * Represents a begin message whose one body value says whether the transaction is an atom or a
 * cohesion, defaulting to atom, and converts it to and from its XML element.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Begin extends Message {
    private boolean atom_ = true; // default = atom

    public Begin() {
        super("btp:begin", 1);
    }

    public Begin(XElement el) {
        super(el, 1);
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        Object obj = h.getSingle("/btp:begin/btp:transaction-type");
        if (obj != null) {
            // Only the text cohesion, in any case, gives false. Atom or any other text gives true,
            // and an absent element keeps the default.
            atom_ = !(obj.toString().equalsIgnoreCase("cohesion"));
        }
    }

    public void setAtom(boolean t) {
        atom_ = t;
    }

    public boolean getAtom() {
        return atom_;
    }

    public XElement toXml() {
        XElement el = new XElement("btp:begin");
        if (id_ != null) {
            el.addAttribute("id", id_);
        }
        el.addElement(new XElement("btp:transaction-type", atom_ ? "atom" : "cohesion"));

        // The inherited helpers run after the transaction type is added, in this order.
        addQualifiers(el);
        addTargetAddress(el);
        addReplyAddress(el);

        return el;
    }

    /**
     * Demo: round-trips a cohesion begin with an id through toXml and the element constructor.
     */
    public static void main(String args[]) {
        Begin obj = new Begin();
        obj.setAtom(false);
        obj.setTransactionId("123456");
        System.err.println(obj.toString());

        obj = new Begin(obj.toXml());
        System.out.println(obj.toString());
    }

}
