package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * The class <code>TransactionConfirmed</code> extends <code>Message</code>.
 * It represents the btp:transaction-confirmed message.
 * 
 */
public class TransactionConfirmed extends Message
{
  private String transactid_; // transact identifier

  /**
   * Constructs a new <code>TransactionConfirmed</code> message
   * 
   * @param trid the transaction Id
   */
  public TransactionConfirmed(String trid)
  {
    super("btp:transaction-confirmed", 31);
    transactid_ = trid;

  }

  /**
   * Constructs a new <code>TransactionConfirmed</code> from an XML tree
   * 
   * @param el XML tree
   * @see #toXml
   */
  public TransactionConfirmed(XElement el)
  {
    super(el, 31);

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
   * @return the transaction id
   */
  public String getTransactionIdentifier()
  {
    return transactid_;
  }

  /**
   * Get the XML tree representation of this message.
   * 
   * @return the XML tree representation of this message
   */
  public XElement toXml()
  {
    XElement el = new XElement("btp:transaction-confirmed");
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
    TransactionConfirmed obj = new TransactionConfirmed("transact1");
    System.out.println(obj.toXml().toString());
  }
}
