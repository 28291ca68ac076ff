package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Defines BTP's "Prepare" message, which is sent to an inferior from the superior in order to
 * prepare the inferior to participate in two-phase commit.
 */
public class Prepare extends Message {

  //
  // BTP's Prepare message consists of the inferior's URI
  //

  private String inferiorIdentifier_;


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   */
  public Prepare() {
    // The identifier starts null, so a Prepare built without setInferiorIdentifier names no
    // inferior.
    super(ELEMENT_PREPARE, 0);

    inferiorIdentifier_ = null;
  }

  /**
   * Set the inferior identifier in this message
   *
   * @param uri
   *            the inferior's identifier
   *
   */
  public void setInferiorIdentifier(String uri) {

    // Stored as given. Calling this again replaces the earlier value.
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
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    // Sets one inferior URI and prints the resulting XML.
    Prepare prep = new Prepare();
    prep.setInferiorIdentifier("http://host");
    XElement elem = prep.toXml();
    System.out.println(elem.toString());
  }
}
