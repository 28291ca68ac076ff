package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Fault messages represent errors and exceptions in a BTP message
 */
public class Fault extends Message {

  //
  // BTP's fault message consists of the superior URI, inferior URI,
  // the fault type, fault-specific data and human-readable text
  //

  private String superiorIdentifier_;
  private String inferiorIdentifier_;
  private String faultType_;
  private String faultText_;
  private String faultData_;


  //
  // Fault types specified by the BTP standard
  //

  public static String FAULT_CommunicationFailure;
  /**
   * These fault type fields are static and not final, and this class never assigns them. Any code
   * can reassign them, and the change affects every Fault.
   */
  public static String FAULT_DuplicateInferior;
  public static String FAULT_General;
  public static String FAULT_InvalidDecider;
  public static String FAULT_InvalidInferior;
  public static String FAULT_InvalidSuperior;
  public static String FAULT_StatusRefused;
  public static String FAULT_InvalidTerminator;
  public static String FAULT_UnknownParameter;
  public static String FAULT_UnkownTransaction;
  public static String FAULT_UnsupportedQualifier;
  public static String FAULT_WrongState;
  public static String FAULT_Redirect;


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   */
  public Fault() {
    super(ELEMENT_FAULT, 0);

    // The no-argument form leaves all five fields null. Callers fill them in through the setters,
    // in any order.
    superiorIdentifier_ = null;
    inferiorIdentifier_ = null;
    faultType_ = null;
    faultText_ = null;
    faultData_ = null;
  }

  /**
   * Constructor, taking as arguments the fault type, fault-specific data and
   * human-readable text.
   *
   * @param ftype
   *            the fault type
   * @param fdata
   *            the fault-specific data
   * @param ftext
   *            the human-readable text
   *
   */
  public Fault(String ftype, String fdata, String ftext) {
    // Only type, data and text come from the arguments. The superior and inferior identifiers
    // start null and must be set separately.
    super(ELEMENT_FAULT, 0);

    superiorIdentifier_ = null;
    inferiorIdentifier_ = null;
    // The argument order is type, data, text, which differs from the field declaration order. Both
    // are Strings, so swapping data and text at a call site still compiles.
    faultType_ = ftype;
    faultData_ = fdata;
    faultText_ = ftext;
  }

  /**
   * Set the superior identifier in this message
   *
   * @param uri
   *            the superior's identifier
   *
   */
  public void setSuperiorIdentifier(String uri) {

    // Stored as given. No URI format or null check happens in this class.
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

    inferiorIdentifier_ = uri;
  }

  /**
   * Returns the inferior identifier in this message
   *
   * @return the inferior's identifier
   *
   */
  public String getInferiorIdentifier() {

    // Returns null when setInferiorIdentifier was never called, including after the three-argument
    // constructor.
    return inferiorIdentifier_;
  }

  /**
   * Set the human-readable text in this message
   *
   * @param text
   *            the human-readable text
   *
   */
  public void setFaultText(String text) {

    faultText_ = text;
  }

  /**
   * Returns the human readable text in this message
   *
   * @return the human-readable text
   *
   */
  public String getFaultText() {

    return faultText_;
  }

  /**
   * Set the fault type in this message
   *
   * @param type
   *            the fault type
   *
   */
  public void setFaultType(String type) {

    faultType_ = type;
  }

  /**
   * Returns the fault type in this message
   *
   * @return the fault type
   *
   */
  public String getFaultType() {

    // Returns exactly the string that was stored. No check ties it to the FAULT_ fields above.
    return faultType_;
  }

  /**
   * Set the fault data in this message
   *
   * @param data
   *            the fault data
   *
   */
  public void setFaultData(String data) {

    faultData_ = data;
  }

  /**
   * Returns the fault data in this message
   *
   * @return the fault data
   *
   */
  public String getFaultData() {

    return faultData_;
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    Fault fault = new Fault(FAULTTYPE_CommunicationFailure, "", "Connection refused.");
    fault.setSuperiorIdentifier("http://host1");
    fault.setInferiorIdentifier("http://host2");
    XElement elem = fault.toXml();
    System.out.println(elem.toString());
  }
}
