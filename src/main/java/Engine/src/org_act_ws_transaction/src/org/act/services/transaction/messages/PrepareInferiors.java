package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

import java.util.Vector;

/**
 * Defines a message that instructs the superior to prepare the inferiors in the inferior list
 */
public class PrepareInferiors extends Message {

  //
  // PrepareInferiors contains the transaction identifier and the
  // inferior list
  //

  private String transactid_;
  /**
   * Keeps inferior identifiers in insertion order with duplicates kept. Vector methods are
   * synchronized.
   */
  private Vector inflist_; // Strings


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   * @param txId
   *            the identifier of the transaction
   *
   */
  public PrepareInferiors(String txId) {
    super(ELEMENT_PREPAREINFERIORS, 0);

    // The transaction identifier is fixed at construction, since no setter exists.
    transactid_ = txId;
    inflist_ = new Vector();
  }

  /**
   * Returns the transaction identifier in this message
   *
   * @return the transaction identifier
   *
   */
  public String getTransactionIdentifier() {

    return transactid_;
  }

  /**
   * Add an inferior identifier to this message
   *
   * @param id
   *            the inferior identifier
   *
   */
  public void addInferiorIdentifier(String id) {

    // Appends at the end and accepts null and repeated identifiers.
    inflist_.addElement(id);
  }

  /**
   * Returns the inferior identifiers in this message
   *
   * @return Vector of Strings
   *
   */
  public Vector getInferiorIdentifiers() {

    // Returns the live list, not a copy, so changes made by the caller alter this message.
    return inflist_;
  }

  /**
   * Returns a single inferior identifier
   *
   * @param pos
   *            index, 0..#ids-1
   *
   * @return the inferior identifier
   *
   */
  public String getInferiorIdentifier(int pos) {

    // Throws ArrayIndexOutOfBoundsException outside 0..size-1. The cast throws ClassCastException
    // if a non-String was added through the returned Vector.
    return (String) (inflist_.elementAt(pos));
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    // Adds two inferiors and prints the XML twice. The second print calls toXml() again.
    PrepareInferiors prep =
        new PrepareInferiors(
            "http://host1/tx/{23401111-0388-9239-0000-129302030302}");
    prep.addInferiorIdentifier("http://host2");
    prep.addInferiorIdentifier("http://host3");
    XElement elem = prep.toXml();
    System.out.println(elem.toString());
    System.out.println(prep.toXml().toString());
  }
}
