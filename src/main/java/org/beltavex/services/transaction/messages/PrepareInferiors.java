package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

/**
 * Class to represent Prepare Inferiors messages
 */
public class PrepareInferiors extends Message {
  private String transactid_;
  private Vector inflist_ = null;

  /**
   * Constructor for PrepareInferiors
   *
   * @param txId Identifier of the transaction
   **/
  public PrepareInferiors(String txId) {
    super("btp:prepare-inferiors", Message.TYPE_PREPARE_INFERIORS);
    transactid_ = txId;
    // The list starts empty, so toXml writes an empty inferiors-list when no identifier was added.
    inflist_ = new Vector();
  }

  /**
   * Constructor for PrepareInferiors
   *
   * @param el PrepareInferiors message in XElement format
   **/
  public PrepareInferiors(XElement el) {
    super(el, Message.TYPE_PREPARE_INFERIORS);

    String ns = el.getNamespace();
    // For example, namespace "btp" gives ".../btp:inferiors-list/btp:inferior-identifier",
    // matching the nesting that toXml writes.
    ns = (ns == null ? "" : ns + ":");

    XHashtable h = el.toHashtable();
    id_ = el.getAttribute("id");

    transactid_ = pickString(h, "/" + name_ + "/" + ns + "transaction-identifier");
    // This takes the lookup result directly. It is null when no inferiors-list exists, and
    // addInferiorIdentifier then creates a new vector.
    inflist_ = h.get("/" + name_ + "/" + ns + "inferiors-list/" + ns + "inferior-identifier");
  }

  public String getTransactionIdentifier() {
    return transactid_;
  }

  /**
   * Add an inferior identifier to the inferiors list
   *
   * @param id The inferior identifier
   */
  public void addInferiorIdentifier(String id) {
    if (inflist_ == null) {
      inflist_ = new Vector();
    }

    inflist_.addElement(id);
  }

  /**
   * Get the vector of inferior identifiers being prepared
   *
   * @returns The vector of inferior identifiers
   */
  public Vector getInferiorIdentifiers() {
    // May be null for a parsed message without an inferiors-list.
    return inflist_;
  }

  /**
   * Get the inferior identifier from a particular position in the array
   *
   * @param pos position in the vector
   * @returns Inferior identifier at that position or null if not valid
   */
  public String getInferiorIdentifier(int pos) {
    if (inflist_ == null || pos >= inflist_.size())
      return null;
    else
      return (String)inflist_.elementAt(pos);
  }

  public XElement toXml() {
    XElement el = new XElement("btp:prepare-inferiors");

    if (id_ != null)
      el.addAttribute("id", id_);

    el.addElement(new XElement("btp:transaction-identifier", transactid_));

    if (inflist_ != null) {
      XElement inferiorsList = new XElement("btp:inferiors-list");
      for (int i = 0; i < inflist_.size(); i++) {
        // Each identifier becomes its own child of the single inferiors-list element.
        inferiorsList.addElement(new XElement("btp:inferior-identifier", (String)inflist_.elementAt(i)));
      }
      el.addElement(inferiorsList);
    }

    addQualifiers(el);
    addTargetAddress(el);
    // This message writes reply addresses, not sender addresses.
    addReplyAddress(el);

    return el;
  }

  /**
   * Test driver
   *
   * @param args Not used
   */
  public static void main(String[] args) {
    System.out.println("===== Build PrepareInferiors");
    PrepareInferiors obj = new PrepareInferiors("transact1");

    obj.addInferiorIdentifier("inf1");
    obj.addInferiorIdentifier("inf2");
    obj.addInferiorIdentifier("inf3");

    System.out.println(obj.toXml().toString());

    System.out.println("===== Extract PrepareInferiors");
    obj = new PrepareInferiors(obj.toXml());
    System.out.println(obj.toString());
  }
}
