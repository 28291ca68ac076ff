package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Defines BTP's "RequestStatus" message, which is used to request the status of a particular
 * inferior.
 */
public class RequestStatus extends Message {

  //
  // BTP's RequestStatus message contains the inferior/superior whose status is
  // being requested
  //

  private String targetid_;


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   */
  public RequestStatus() {
    super(ELEMENT_REQUESTSTATUS, 0);

    // Null until setTargetIdentifier is called. The target may be an inferior or a superior.
    targetid_ = null;
  }

  /**
   * Set the inferior/superior identifier in this message
   *
   * @param target
   *            the identifier of the inferior/superior whose status is requested
   *
   */
  public void setTargetIdentifier(String target) {

    // Stored as given. Calling this again replaces the earlier target.
    targetid_ = target;
  }

  /**
   * Returns the inferior/superior identifier in this message
   *
   * @return the identifier of the inferior/superior whose status is requested
   *
   */
  public String getTargetIdentifier() {

    return targetid_;
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    // Sets a target URI and prints the resulting XML.
    RequestStatus rs = new RequestStatus();
    rs.setTargetIdentifier("http://host");
    XElement elem = rs.toXml();
    System.out.println(elem.toString());
  }
}
