package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

import java.util.Vector;

/**
 * Defines a message that instructs the superior to send statuses of a specific inferior or all
 * inferiors of a superior.
 */
public class RequestInferiorStatuses extends Message {

  //
  // RequestStatuses contains the target superior URI and a list of inferior URIs
  //

  private String targetid_;


  /**
   * Inferior identifiers are kept in insertion order. The list may be empty, and duplicates are
   * kept.
   */
  private Vector inflist_; // Strings


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   * @param targetId
   *            the target superior's identifier
   *
   */
  public RequestInferiorStatuses(String targetId) {
    super(ELEMENT_REQUESTINFERIORSTATUSES, 0);

    // The target identifier is fixed at construction, since no setter exists.
    targetid_ = targetId;
    inflist_ = new Vector();
  }

  /**
   * Returns the target superior identifier in this message
   *
   * @return the target superior's identifier
   *
   */
  public String getTargetIdentifier() {

    return targetid_;
  }

  /**
   * Add an inferior to this message
   *
   * @param id
   *            the inferior's identifier
   *
   */
  public void addInferior(String id) {

    // Appends at the end and accepts null and repeated identifiers.
    inflist_.addElement(id);
  }

  /**
   * Returns the list of inferiors in thie message
   *
   * @return Vector of Strings (inferior identifiers)
   *
   */
  public Vector getInferiorsList() {

    // Returns the live list, not a copy.
    return inflist_;
  }

  /**
   * Set the list of inferiors
   *
   * @param list
   *            list of inferior identifiers
   *
   */
  public void setInferiorsList(Vector list) {

    // Keeps the caller's Vector itself, so later changes made through it show here. A null list
    // makes addInferior and getInferior throw NullPointerException.
    inflist_ = list;
  }

  /**
   * Returns the inferior at first argument position
   *
   * @param pos
   *            index, 0..#inferiors-1
   * @return the selected inferior
   *
   */
  public String getInferior(int pos) {

    // Throws ArrayIndexOutOfBoundsException for a position outside 0..size-1.
    return (String) (inflist_.elementAt(pos));
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    // Adds two inferiors to one target and prints the XML.
    RequestInferiorStatuses req = new RequestInferiorStatuses("http://host1");
    req.addInferior("i1");
    req.addInferior("i2");
    XElement elem = req.toXml();
    System.out.println(elem.toString());
  }
}
