package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * The class <code>SuperiorState</code> extends <code>Message</code>. It
 * represents the btp:superior-state message.
 * 
 */
public class SuperiorState extends Message
{
  private String inferiorIdentifier_ = null;
  private String status_ = null;
  /**
   * Defaults to true, so a parsed message without this element still requests a response.
   */
  private boolean responseRequested_ = true;

  /**
   * Constructs a new <code>SuperiorState</code> message
   */
  public SuperiorState()
  {
    super("btp:superior-state", 29);
  }

  /**
   * Constructs a new <code>SuperiorState</code> given an XML tree.
   * 
   * @param el - the XML tree
   */
  public SuperiorState(XElement el)
  {
    super(el, 29);
    XHashtable h = el.toHashtable();
    // Kept so toXml can write the same id back; toXml omits the attribute only when this is null.
    id_ = el.getAttribute("id");
    Object obj;
    // These paths are fixed to the btp prefix. A tree using another prefix leaves the fields at
    // their defaults.
    obj = h.getSingle("/btp:superior-state/btp:inferior-identifier");
    if (obj != null) inferiorIdentifier_ = obj.toString();
    obj = h.getSingle("/btp:superior-state/btp:status");
    if (obj != null) status_ = obj.toString();
    obj = h.getSingle("/btp:superior-state/btp:response-requested");
    // Only the text "false", in any case, turns the flag off; "no" or "0" leave it true.
    if (obj != null)
      responseRequested_ = !(obj.toString().equalsIgnoreCase("false"));
  }

  /**
   * Set the <b>inferior-identifier</b> component of this message.
   * 
   * @param uri the inferior identifier
   */
  public void setInferiorIdentifier(String uri)
  {
    inferiorIdentifier_ = uri;
  }

  /**
   * Get the <b>inferior-identifier</b> component of this message.
   * 
   * @return the inferior identifier
   */
  public String getInferiorIdentifier()
  {
    return inferiorIdentifier_;
  }

  /**
   * Set the <b>status</b> component of this message.
   * 
   * @param status the status
   */
  public void setStatus(String status)
  {
    status_ = status;
  }

  /**
   * Get the <b>status</b> component of this message.
   * 
   * @return the status
   */
  public String getStatus()
  {
    return status_;
  }

  /**
   * Set the <b>response-requested</b> component of this message.
   * 
   * @param response the response requested flag
   */
  public void setResponseRequested(boolean response)
  {
    responseRequested_ = response;
  }

  /**
   * Get the <b>response-requested</b> component of this message.
   * 
   * @return the response requested flag
   */
  public boolean getResponseRequested()
  {
    return responseRequested_;
  }

  /**
   * Get the XML tree representation of this message.
   * 
   * @return the XML tree representation of this message
   */
  public XElement toXml()
  {
    XElement el = new XElement("btp:superior-state");
    if (id_ != null) el.addAttribute("id", id_);
    // Both elements are always added, even while the fields are still null.
    el.addElement(new XElement("btp:inferior-identifier", inferiorIdentifier_));
    el.addElement(new XElement("btp:status", status_));
    el.addElement(new XElement("btp:response-requested",
        (responseRequested_ ? "true" : "false")));

    // Order in the output: qualifiers, then target address, then sender address.
    addQualifiers(el);
    addTargetAddress(el);
    addSenderAddress(el);

    return el;

  }

  public static void main(String[] args)
  {
    System.out.println("===== Build superior-state");
    SuperiorState obj = new SuperiorState();
    obj.setInferiorIdentifier("http://node.example:8080/inferiorid");
    obj.setResponseRequested(false);
    obj.setStatus("inaccessible");
    System.out.println(obj.toString());

    System.out.println("===== Extract superior-state");
    // Round trip: builds the tree and parses it back into a new object.
    obj = new SuperiorState(obj.toXml());
    System.out.println(obj.toString());

    new InferiorState("acitive");

  }
}
