package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class to represent the Inferior State Message objects
 */
public class InferiorState extends Message {
  public static final String ACTIVE = "Active";
  public static final String INACCESSIBLE = "Inaccessible";
  public static final String UNKNOWN = "Unknown";

  private String inferiorIdentifier_ = null;
  private String superiorIdentifier_ = null;
  /**
   * This default and the one below apply when the parsed XML lacks a status or response-requested
   * element.
   */
  private String status_ = ACTIVE;
  private boolean responseRequested_ = true;

  /**
   * Constructor
   */
  public InferiorState() {
    super("btp:inferior-state", Message.TYPE_INFERIOR_STATE);
  }

  /**
   * Constructor
   *
   * @param stat The initial status of the inferior
   */
  public InferiorState(String stat) {
    super("btp:inferior-state", Message.TYPE_INFERIOR_STATE);

    status_ = stat;
  }

  /**
   * Constructor from an XML element
   *
   * @param el The XML element containing the InferiorState
   */
  public InferiorState(XElement el) {
    super(el, Message.TYPE_INFERIOR_STATE);

    XHashtable h = el.toHashtable();
    // The base XML constructor does not read the id attribute, so each subclass sets id_ itself.
    id_ = el.getAttribute("id");

    // These lookups use fixed btp-prefixed paths. A missing child leaves its field at the default
    // above.
    Object obj = h.getSingle("/btp:inferior-state/btp:inferior-identifier");
    if (obj != null)
      inferiorIdentifier_ = obj.toString();

    obj = h.getSingle("/btp:inferior-state/btp:superior-identifier");
    if (obj != null)
      superiorIdentifier_ = obj.toString();

    obj = h.getSingle("/btp:inferior-state/btp:status");
    if (obj != null)
      status_ = obj.toString();

    obj = h.getSingle("/btp:inferior-state/btp:response-requested");
    // Only the text "false", in any case, turns the flag off. An empty or unexpected value counts
    // as true.
    if (obj != null)
      responseRequested_ = !obj.toString().equalsIgnoreCase("false");
  }

  /**
   * Set the inferior identifier for this inferior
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
   * Set the superior identifier for this transaction
   *
   * @param uri The superior identifier for the superior of this inferior included as an URI
   */
  public void setSuperiorIdentifier(String uri) {
    superiorIdentifier_ = uri;
  }

  /**
   * Get the superior identifier for this superior
   *
   * @return URL The current superior identifier
   */
  public String getSuperiorIdentifier() {
    return superiorIdentifier_;
  }

  /**
   * Set the status for this inferior
   *
   * @param status The current status of the inferior
   */
  public void setStatus(String status) {
    // Status is free text. Nothing checks it against ACTIVE, INACCESSIBLE or UNKNOWN, so
    // "inaccessible" and "Inaccessible" are kept as different values.
    status_ = status;
  }

  /**
   * Get the status of the inferior
   *
   * @return The current inferior status
   */
  public String getStatus() {
    return status_;
  }

  /**
   * Set the response requested for this inferior
   *
   * @param response true if this message should be responded to false if not
   */
  public void setResponseRequested(boolean response) {
    responseRequested_ = response;
  }

  /**
   * Get the response requested for this Inferior
   *
   * @return true if a response is requested
   */
  public boolean getResponseRequested() {
    return responseRequested_;
  }

  /**
   * Return the XML representation of the InferiorState object
   *
   * @return XElement The Inferior State as XML
   */
  public XElement toXml() {
    XElement el = new XElement("btp:inferior-state");

    if (id_ != null)
      el.addAttribute("id", id_);

    // Both identifiers are always emitted, even when unset. Child order is inferior id, superior
    // id, status, response flag, then qualifiers, target information and sender addresses.
    el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));
    el.addElement(new XElement("btp:superior-identifier", superiorIdentifier_));
    el.addElement(new XElement("btp:status", status_));
    // The flag is always written as lowercase "true" or "false", which the parser above reads back
    // unchanged.
    el.addElement(new XElement("btp:response-requested", (responseRequested_ ? "true" : "false")));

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
    System.out.println("===== Build inferior-state");
    InferiorState obj = new InferiorState();

    obj.setSuperiorIdentifier("http://www.myaddress.com:8080/superiorid");
    obj.setInferiorIdentifier("http://www.myaddress.com:8080/inferiorid");
    obj.setResponseRequested(false);
    obj.setStatus("inaccessible");

    System.out.println(obj.toString());

    System.out.println("===== Extract inferior-state");
    obj = new InferiorState(obj.toXml());
    System.out.println(obj.toString());
  }
}
