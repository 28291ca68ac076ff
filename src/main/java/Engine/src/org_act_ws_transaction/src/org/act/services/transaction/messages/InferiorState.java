package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Defines BTP's "InferiorState" message, which is used to return the current state
 * of an inferior or in response to the "RequestState" message to request the state of
 * an inferior
 */
public class InferiorState extends Message {

  //
  // BTP's InferiorState message contains the inferior identifier,
  // superior identifier, status and a response requested indicator
  //

  private String inferiorIdentifier_;
  private String superiorIdentifier_;
  private String status_;
  private boolean responseRequested_;


  //
  // Valid status settings
  //

  public static final String ACTIVE = "Active";
  /**
   * Status values are plain strings. setStatus and the one-argument constructor accept any string,
   * not just these three.
   */
  public static final String INACCESSIBLE = "Inaccessible";
  public static final String UNKNOWN = "Unknown";


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   */
  public InferiorState() {
    // Defaults: no identifiers, no status, and no response requested.
    super(ELEMENT_INFERIORSTATE, 0);

    inferiorIdentifier_ = null;
    superiorIdentifier_ = null;
    status_ = null;
    responseRequested_ = false;
  }
  /**
   * Constructor
   *
   */
  public InferiorState(String stat) {
    // Uses the same defaults as the no-argument form, except that the status is taken as given. It
    // may be null or outside the constants above.
    super(ELEMENT_INFERIORSTATE, 0);

    inferiorIdentifier_ = null;
    superiorIdentifier_ = null;
    status_ = stat;
    responseRequested_ = false;
  }


  /**
   * Set the inferior identifier in this message
   *
   * @param uri
   *            the inferior's identifier
   *
   */
  public void setInferiorIdentifier(String uri) {

    inferiorIdentifier_ = uri;
  }

  /**
   * Returns the inferior identifier in this message
   *
   * @return the inferior's identifier
   *
   */
  public String getInferiorIdentifier() {

    return inferiorIdentifier_;
  }

  /**
   * Set the superior identifier in this message
   *
   * @param uri
   *            the superior's identifier (or null)
   *
   */
  public void setSuperiorIdentifier(String uri) {

    // Null is accepted and means no superior identifier is carried.
    superiorIdentifier_ = uri;
  }

  /**
   * Returns the superior identifier in this message
   *
   * @return the superior's identifier (or null)
   *
   */
  public String getSuperiorIdentifier() {

    return superiorIdentifier_;
  }

  /**
   * Set the status in this message
   *
   * @param status
   *            the status
   *
   */
  public void setStatus(String status) {

    // The value is not compared with ACTIVE, INACCESSIBLE or UNKNOWN.
    status_ = status;
  }

  /**
   * Returns the status in this message
   *
   * @return the status
   *
   */
  public String getStatus() {

    return status_;
  }

  /**
   * Set the "response requested" indicator in this message
   *
   * @param response
   *            if true, a response is requested
   *
   */
  public void setResponseRequested(boolean response) {

    // Defaults to false in both constructors until set here.
    responseRequested_ = response;
  }

  /**
   * Returns the "response requested" indicator in this message
   *
   * @return true if a response is requested
   *
   */
  public boolean getResponseRequested() {

    return responseRequested_;
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    // Fills every field, using the INACCESSIBLE constant for the status, before printing the XML.
    InferiorState state = new InferiorState();
    state.setInferiorIdentifier("http://host1");
    state.setSuperiorIdentifier("http://host2");
    state.setStatus(InferiorState.INACCESSIBLE);
    state.setResponseRequested(true);
    XElement elem = state.toXml();
    System.out.println(elem.toString());
  }
}
