/*
 * Represents a begun reply that carries a transaction identifier plus any number of decider and
 * inferior addresses, and converts it to and from XML. Addresses are collected into vectors that
 * stay null until the first add. toXml wraps each address in its own decider-address or
 * inferior-address element, ahead of the transaction identifier.
 */
package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Begun extends Message {
    private Vector decaddr_ = null;
    private Vector infaddr_ = null;
    private String transactid_;

    public Begun(String trid) {
        super("btp:begun", 2);
        transactid_ = trid;
    }

    public Begun(XElement el) {
        super(el, 2);
        // Builds the child-name prefix from the element's namespace. A null namespace gives an
        // empty prefix; a namespace such as btp gives btp:, so a path reads
        // /name/btp:decider-address with the inherited name_.
        String ns = el.getNamespace();
        ns = (ns == null ? "" : ns + ":");
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        decaddr_ = pickAddrSet(h, "/" + name_ + "/" + ns + "decider-address");
        infaddr_ = pickAddrSet(h, "/" + name_ + "/" + ns + "inferior-address");
        transactid_ = pickString(h, "/" + name_ + "/" + ns + "transaction-identifier");

    }

    /**
     * Creates the vector on first use; duplicate addresses are kept.
     */
    public void addDeciderAddress(Address add) {
        if (decaddr_ == null) {
            decaddr_ = new Vector();
        }
        decaddr_.addElement(add);
    }

    public void addInferiorAddress(Address add) {
        if (infaddr_ == null) {
            infaddr_ = new Vector();
        }
        infaddr_.addElement(add);
    }

    public String getTransactionId() {
        return transactid_;
    }

    public XElement toXml() {
        XElement el = new XElement("btp:begun");
        if (id_ != null) {
            el.addAttribute("id", id_);
        }
        // Writes one wrapper element per address, in insertion order; a null vector writes none.
        if (decaddr_ != null) {
            for (int i = 0; i < decaddr_.size(); i++) {
                XElement a = new XElement("btp:decider-address");

                a.addElement(((Address) decaddr_.elementAt(i)).toXml());
                el.addElement(a);
            }
        }
        if (infaddr_ != null) {
            for (int i = 0; i < infaddr_.size(); i++) {
                XElement a = new XElement("btp:inferior-address");
                a.addElement(((Address) infaddr_.elementAt(i)).toXml());
                el.addElement(a);
            }
        }
        el.addElement(new XElement("btp:transaction-identifier", transactid_));

        // Only qualifiers and the target address follow; no reply or sender address helper is
        // called for this message.
        addQualifiers(el);
        addTargetAddress(el);

        return el;
    }

    public static void main(String args[]) {
        Begun begun1 = new Begun("ide12345ffff23434");
        begun1.addDeciderAddress(new Address("deciderAddress1"));

        System.out.println(begun1.toXml());
    }
}
