package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Defines BTP's "Prepared" message, which indicates that an inferior has successfully prepared in
 * response to receiving a BTP "Prepare" message and is now in the prepared state.
 */
public class Prepared extends Message {

  //
  // BTP's Prepared message contains the default-is-cancel flag,
  // the superior URI and the inferior URI
  //

  private boolean defaultIsCancel_;
  private String superiorIdentifier_;
  private String inferiorIdentifier_;


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   */
  public Prepared() {
    super(ELEMENT_PREPARED, 0);

    // False unless setDefaultIsCancel(true) is called.
    defaultIsCancel_ = false;
    superiorIdentifier_ = null;
    inferiorIdentifier_ = null;
  }

  /**
   * Set the "default is cancel" indicator in this message
   *
   * @param response
   *            if true, default is cancel
   *
   */
  public void setDefaultIsCancel(boolean response) {

    // Can be called again at any time, and the last value wins.
    defaultIsCancel_ = response;
  }

  /**
   * Returns the "default is cancel" indicator in this message
   *
   * @return true if default is cancel
   *
   */
  public boolean getDefaultIsCancel() {

    return defaultIsCancel_;
  }

  /**
   * Set the superior identifier in this message
   *
   * @param uri
   *            the superior's identifier
   *
   */
  public void setSuperiorIdentifier(String uri) {

    // Stored as given. Null is accepted.
    superiorIdentifier_ = uri;
  }

  /**
   * Returns the superior identifier in this message
   *
   * @return the superior's identifier
   *
   */
  public String getSuperiorIdentifier() {

    return superiorIdentifier_;
  }

  /**
   * Set the inferior identifier in this message
   *
   * @param uri
   *            the inferior's identifier
   *
   */
  public void setInferiorIdentifier(String uri) {

    // Stored as given. Null is accepted.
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

    // Sets the flag and both identifiers, then prints the XML.
    Prepared prep = new Prepared();
    prep.setDefaultIsCancel(true);
    prep.setSuperiorIdentifier("http://host1");
    prep.setInferiorIdentifier("http://host2");
    XElement elem = prep.toXml();
    System.out.println(elem.toString());
  }
}
