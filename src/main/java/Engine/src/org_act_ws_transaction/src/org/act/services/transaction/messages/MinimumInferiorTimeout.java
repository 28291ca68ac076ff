package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Defines the Minimum Inferior Timeout qualifier. This can be attached to a BTPConfirmTransaction
 * and allows an initiator to specify a minimum Inferior Timeout on a Superior
 */
public class MinimumInferiorTimeout extends Qualifier {
  //
  // The timeout
  //

  private int seconds_; // absolute time (seconds)


  // ///////////////////////////////////////////////////////////////////////////
  // Public methods //
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor, setting the timeout only
   *
   * @param seconds
   *            the timeout in seconds
   */
  public MinimumInferiorTimeout(int seconds) {

    // Seconds comes from the seconds argument.
    super(ELEMENT_MINIMUMINFERIORTIMEOUT);

    // store the timeout
    seconds_ = seconds;
  }


  /**
   * Returns the minimum number of seconds after which to execute the inferior's actions
   *
   * @return the number of seconds
   */
  public int getMinimumTimeout() {

    // No lower or upper bound is enforced on this value.
    return seconds_;
  }

  /**
   * Test the class
   *
   * @param args
   */
  public static void main(String[] args) {

    // Builds the qualifier and prints its XML form.
    MinimumInferiorTimeout t = new MinimumInferiorTimeout(200);
    XElement elem = t.toXml();
    System.out.println(elem.toString());
  }
}
