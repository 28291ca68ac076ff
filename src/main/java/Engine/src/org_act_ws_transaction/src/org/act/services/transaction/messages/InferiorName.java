package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Defines the inferior name qualifier. This can be attached to a BTPEnrollment message and allows
 * the inferior to reply in the self-confirm case with a meaningful human-readable name
 */
public class InferiorName extends Qualifier {
  //
  // The inferior name
  //

  private String name_;


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   * @param name
   *            the name
   */
  public InferiorName(String name) {

    // The stored name is the name passed to this constructor.
    super(ELEMENT_INFERIORNAME);

    // store the name
    name_ = name;
  }


  /**
   * Returns the name
   *
   * @return the name
   */
  public String getInferiorName() {

    // Returns the value captured at construction. Later changes to the XML are not reflected.
    return name_;
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    InferiorName name = new InferiorName("test");
    XElement elem = name.toXml();
    System.out.println(elem.toString());
  }
}
