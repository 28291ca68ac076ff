package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Defines BTP's "Hazard" message, which is sent to the superior if a state-changing heuristic
 * decision has taken place, or to the inferior if outcome reconciliation is desired.
 */
public class Hazard extends Message {

  //
  // BTP's Hazard message contains a hazard level, the
  // superior and inferior URIs and any human-readable text describing the
  // hazard
  //

  private String level_;
  private String superiorIdentifier_;
  private String inferiorIdentifier_;
  private String hazardInfo;


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   */
  public Hazard() {
    // All four fields start null, so a Hazard built without setters carries no level, identifiers
    // or info.
    super(ELEMENT_HAZARD, 0);

    level_ = null;
    superiorIdentifier_ = null;
    inferiorIdentifier_ = null;
    hazardInfo = null;
  }

  /**
   * Set the hazard level in this message
   *
   * @param level
   *            the hazard level
   *
   */
  public void setLevel(String level) {

    // The level is a free string. Nothing here restricts it to a predefined set of levels.
    level_ = level;
  }

  /**
   * Returns the hazard level in this message
   *
   * @return the hazard level
   *
   */
  public String getLevel() {

    return level_;
  }

  /**
   * Set the superior identifier in this message
   *
   * @param uri
   *            the superior's identifier
   *
   */
  public void setSuperiorIdentifier(String uri) {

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

    return inferiorIdentifier_;
  }

  /**
   * Returns the hazard info in this message
   */
  public String geHazardInfo() {
    return hazardInfo;
  }

  /**
   * Set the hazard info in this message
   */
  public void setHazardInfo(String info) {
    // Stored as given, null included. It is the human-readable text describing the hazard.
    hazardInfo = info;
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    // Each setter only stores a field, so the order of these calls does not affect the printed
    // XML.
    Hazard hazard = new Hazard();
    hazard.setSuperiorIdentifier("http://host1");
    hazard.setInferiorIdentifier("http://host2");
    hazard.setHazardInfo("quicker needs rinsing");
    hazard.setLevel(LEVEL_HAZARDMIX);

    XElement elem = hazard.toXml();
    System.out.println(elem.toString());
  }
}
