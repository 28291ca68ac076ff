package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;

/**
 * Bean for Inferior Timeout Qualifier
 */
public class InferiorTimeout extends Qualifier {

  private int seconds_ = -1;
  private String decision_ = "cancel";

  /**
   * Constructor for InferiorTimeout
   *
   * @param seconds The number of seconds
   */
  public InferiorTimeout(int seconds) {
    // The default decision is cancel.
    this(seconds, Message.TYPE_CANCEL);
  }

  /**
   * Constructor for InferiorTimeout
   *
   * @param seconds The number of seconds
   * @param decision OPTIONAL Indicate some prescribed action on timeout
   */
  public InferiorTimeout(int seconds, int decision) {
    super("btpq:inferior-timeout");
    addElement(new XElement("btpq:timeout", Integer.toString(seconds)));
    seconds_ = seconds;

    // Only TYPE_CONFIRM yields "confirm". Any other code, including TYPE_CANCEL, leaves "cancel".
    if (decision == Message.TYPE_CONFIRM)
      decision_ = "confirm";

    addElement(new XElement("btpq:intended-decision", decision_));
  }

  /**
   * Constructor
   *
   * @param el The qualifier element
   */
  public InferiorTimeout(XElement el) {
    super(el);

    // Children are read by position: timeout first, decision second. Non-numeric text gives -1,
    // the same as a missing timeout.
    XElement tlim = elementAt(0);
    if (tlim != null) {
      try {
        seconds_ = Integer.parseInt(tlim.getValue());
      }
      catch (NumberFormatException ne) {
        seconds_ = -1;
      }
    }

    XElement decision = elementAt(1);
    if (decision != null) {
      // The decision is kept exactly as received, so it may be something other than "cancel" or
      // "confirm".
      decision_ = decision.getValue();
    }
  }

  /**
   * Get the timeout used by the inferiors
   *
   * @return The timeout value
   */
  public int getTimeout() {
    return seconds_;
  }

  /**
   * Get the decision to be used when an inferior times out
   *
   * @return The decision (e.g. cancel)
   */
  public String getDecision() {
    return decision_;
  }

  /**
   * Test driver
   *
   * @param arg Not used
   */
  public static void main(String[] arg) {
    InferiorTimeout inferiorTimeout = new InferiorTimeout(1000);
    System.out.println(inferiorTimeout.toXml());
  }
}
