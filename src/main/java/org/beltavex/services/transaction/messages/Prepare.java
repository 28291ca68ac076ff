package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class to represent a Prepare Message object
 */
public class Prepare extends Message {
  private String inferiorIdentifier_ = null;

  /**
   * Constructor
   */
  public Prepare() {
    super("btp:prepare", Message.TYPE_PREPARE);
  }

  /**
   * Constructor from an XML element
   *
   * @param el The XML element containing the Prepare
   */
  public Prepare(XElement el) {
    super(el, Message.TYPE_PREPARE);

    XHashtable h = el.toHashtable();
    // The id attribute is read here because the base XML constructor does not read it.
    id_ = el.getAttribute("id");

    // The fixed path only matches a btp-prefixed prepare element. Otherwise the identifier stays
    // null.
    Object obj = h.getSingle("/btp:prepare/btp:inferior-identifier");
    if (obj != null)
      inferiorIdentifier_ = obj.toString();
  }

  /**
   * Set the inferior identifier for this transaction
   *
   * @param uri The inferior identifier to be used to identify the inferior included as an URI
   */
  public void setInferiorIdentifier(String uri) {
    inferiorIdentifier_ = uri;
  }

  /**
   * Get the inferior identifier for this inferior
   *
   * @return URL The current inferior identifier
   */
  public String getInferiorIdentifier() {
    return inferiorIdentifier_;
  }

  /**
   * Return the XML representation of the Prepare object
   *
   * @return XElement The Prepare as XML
   */
  public XElement toXml() {
    XElement el = new XElement("btp:prepare");

    if (id_ != null)
      el.addAttribute("id", id_);

    // The inferior identifier is always emitted, even when unset.
    el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));

    // Qualifiers, target information and sender addresses follow. Reply addresses are not written.
    addQualifiers(el);
    addTargetAddress(el);
    addSenderAddress(el);

    return el;
  }

  /**
   * Test driver
   *
   * @param args Not used
   */
  public static void main(String[] args) {
    Prepare o = new Prepare();

    o.setInferiorIdentifier("http://www.myaddress.com:8080/inferiorid");

    System.out.println(o.toString());

    o = new Prepare(o.toXml());
    System.out.println(o.toString());
  }
}
