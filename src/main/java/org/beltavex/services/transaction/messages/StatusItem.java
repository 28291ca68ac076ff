package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * The class <code>StatusItem</code> extends <code>Message</code>. It is a
 * helper class for the <code>transaction-status</code> message.
 * 
 */
public class StatusItem extends Message
{
  private String infid_;   // inferior-identifier
  private String status_;  // status

  /**
   * Constructs a new <code>StatusItem</code> given an inferior identifier and a status.
   * 
   * @param infid the inferior identifier
   * @param stat the status
   * @see #toXml
   */
  public StatusItem(String infid, String stat)
  {
    super("btp:status-item", 0);
    infid_ = infid;
    status_ = stat;
  }

  /**
   * Constructs a new <code>StatusItem</code> given an XML tree.
   * 
   * @param el the XML tree
   */
  public StatusItem(XElement el)
  {
    super(el, 0);

    String ns = el.getNamespace();
    // A null namespace leaves child names unprefixed; with namespace "btp" the status path becomes
    // "/" + name_ + "/btp:status".
    ns = (ns == null) ? "" : ns + ":";
    XHashtable h = el.toHashtable();
    infid_ = pickString(h, "/" + name_ + "/" + ns + "inferior-identifier");
    status_ = pickString(h, "/" + name_ + "/" + ns + "status");
  }

  /**
   * Get the <b>inferior-identifier</b> component of this message.
   * 
   * @return the <b>inferior-identifier</b> component
   */
  public String getInferiorIdentifier() { return infid_; }

  /**
   * Get the <b>status</b> component of this message.
   * 
   * @return the <b>status</b> component
   */
  public String getStatus() { return status_; }

  /**
   * Get the XML tree representation of this message.
   * 
   * @return the XML tree representation of this message
   */
  public XElement toXml()
  {
    // Output always uses the btp prefix, whatever prefix the parsed tree had.
    XElement el = new XElement("btp:status-item");
    el.addElement(new XElement("btp:inferior-identifier", infid_));
    el.addElement(new XElement("btp:status", status_));

    // Qualifiers follow the two child elements. No id attribute or address is written for a status
    // item.
    addQualifiers(el);
    return el;
  }

  public static void main(String[] args)
  {
    StatusItem obj = new StatusItem("inferior1", "active");
    System.out.println(obj.toXml().toString());
  }

}
