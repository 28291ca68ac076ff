package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * The class <code>TransactionCancelled</code> extends <code>Message</code>.
 * It represents the btp:transaction-cancelled message.
 * 
 */
public class TransactionCancelled extends Message
{
  private String transactid_; // transact identifier

  /**
   * Constructs a new <code>TransactionCancelled</code> message
   * 
   * @param trid the transaction Id
   */
  public TransactionCancelled(String trid)
  {
    super("btp:transaction-cancelled", 30);
    transactid_ = trid;
  }

  /**
   * Constructs a new <code>TransactionCancelled</code> from an XML tree
   * 
   * @param el XML tree
   * @see #toXml
   */
  public TransactionCancelled(XElement el)
  {
    super(el, 30);

    String ns = el.getNamespace();
    // A null namespace gives unprefixed child names; namespace "btp" gives "/" + name_ +
    // "/btp:transaction-identifier".
    ns = (ns == null) ? "" : ns + ":";
    XHashtable h = el.toHashtable();
    // Read so toXml can write the same id back.
    id_ = el.getAttribute("id");
    transactid_ = pickString(h, "/" + name_ + "/" + ns
        + "transaction-identifier");
  }

  /**
   * Get the <b>transaction</b> component of this message.
   * 
   * @return the transaction Id
   */
  public String getTransactionIdentifier()
  {
    return transactid_;
  }

  /**
   * Get the XML tree representation of this message.
   * 
   * @return the XML representation of this message
   */
  public XElement toXml()
  {
    XElement el = new XElement("btp:transaction-cancelled");
    // The id attribute is written only when one is set.
    if (id_ != null) el.addAttribute("id", id_);
    el.addElement(new XElement("btp:transaction-identifier", transactid_));

    addQualifiers(el);
    // Only the target address is added; this message carries no sender address.
    addTargetAddress(el);
    return el;
  }

  public static void main(String[] args)
  {
    TransactionCancelled obj = new TransactionCancelled("transact1");
    System.out.println(obj.toXml().toString());
  }
}
