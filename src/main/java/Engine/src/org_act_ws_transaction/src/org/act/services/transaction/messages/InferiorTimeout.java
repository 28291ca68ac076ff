package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Defines the inferior timeout qualifier. This can be attached to a BTPEnrollment message and
 * causes the initiator to start a timer after which the inferior will take a default action if no
 * notification has been received from the initiator.
 */
public class InferiorTimeout extends Qualifier {
  //
  // The tiemout and the decision
  //

  private int seconds_; // absolute time (seconds)
  /**
   * Stays null with the timeout-only constructor, so getDecision can return null.
   */
  private String decision_; // CONFIRMED | CANCELED | RECEIVED


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor, setting the timeout only
   *
   * @param seconds
   *            the timeout in seconds
   */
  public InferiorTimeout(int seconds) {

    // Seconds is written to the Seconds attribute of the first child element.
    super(ELEMENT_INFERIORTIMEOUT);

    // update the XElement
    seconds_ = seconds;
    toXml().elementAt(0).setAttribute(BTP_xmlns_prefix, "Seconds", Integer.toString(seconds_));
    decision_ = null;
  }

  /**
   * Constructor, setting timeout and default action. 'decision' can be specified as: 0 = RECEIVED, 1
   * = CONFIRMED, 2 = CANCELED
   *
   * @param seconds
   *            the timeout in seconds
   * @param decision
   *            the default action (as integer number)
   */
  public InferiorTimeout(int seconds, int decision) {

    // Decision codes map 2 to canceled and 1 to confirmed. Any other value, including negatives
    // and 3 or more, maps to received.
    super(ELEMENT_INFERIORTIMEOUT);

    // update the XElement
    seconds_ = seconds;
    // Written as decimal text, so 200 becomes "200". The same number is kept in seconds_.
    toXml().elementAt(0).setAttribute(BTP_xmlns_prefix, "Seconds", Integer.toString(seconds_));

    // ... store the parameter, and state the same decision in the XML
    decision_ =
        (decision == 2 ? ELEMENT_DECISION_CANCELED
            : (decision == 1 ? ELEMENT_DECISION_CONFIRMED : ELEMENT_DECISION_RECEIVED));
    toXml().elementAt(0)
            .setAttribute(BTP_xmlns_prefix, "Decision", decision_);
  }


  /**
   * Returns the number of seconds after which to execute the inferior's actions
   *
   * @return the number of seconds
   */
  public int getTimeout() {

    // No range check is applied, so zero or negative values pass through unchanged.
    return seconds_;
  }

  /**
   * Returns 'CONFIRMED', 'CANCELED' or 'RECEIVED' (no default action)
   *
   * @return the default action to be executed
   */
  public String getDecision() {

    return decision_;
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    InferiorTimeout t = new InferiorTimeout(200);
    XElement elem = t.toXml();
    System.out.println(elem.toString());
  }
}
