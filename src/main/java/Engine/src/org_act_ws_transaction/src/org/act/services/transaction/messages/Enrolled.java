package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Defines BTP's "Enrolled" message, which indicates that an inferior has enrolled in a
 * transaction.
 */
public class Enrolled extends Message {

  //
  // BTP's Enrolled message contains just the inferior's URI
  //

  private String inferiorIdentifier_;


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   */
  public Enrolled() {
    // Every message class here passes 0 as the second argument to the Message constructor.
    super(ELEMENT_ENROLLED, 0);

    // Stays null until setInferiorIdentifier is called, and that setter stores any value, null
    // included.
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

    // Sets one inferior URI and prints the XML form as a quick manual check.
    Enrolled enr = new Enrolled();
    enr.setInferiorIdentifier("http://host");
    XElement elem = enr.toXml();
    System.out.println(elem.toString());
  }
}
