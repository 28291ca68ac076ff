package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;

/**
 * Bean for Minimum Inferior Timeout Qualifier
 */
public class MinimumInferiorTimeout extends Qualifier {

  private int seconds_ = -1;

  /**
   * Constructor for MinimumInferiorTimeout
   *
   * @param seconds The number of seconds
   */
  public MinimumInferiorTimeout(int seconds) {
    super("btpq:minimum-inferior-timeout");
    // The seconds value is written as decimal text, so 1000 becomes "1000", which the XML
    // constructor parses back.
    addElement(new XElement("btpq:minimum-timeout", Integer.toString(seconds)));
    seconds_ = seconds;
  }

  /**
   * Constructor
   *
   * @param el The qualifier element
   */
  public MinimumInferiorTimeout(XElement el) {
    super(el);

    // The timeout is read from the first child. Non-numeric text gives -1, which callers cannot
    // tell apart from a missing qualifier.
    XElement tlim = elementAt(0);
    if (tlim != null) {
      try {
        seconds_ = Integer.parseInt(tlim.getValue());
      }
      catch (NumberFormatException ne) {
        seconds_ = -1;
      }
    }
  }

  /**
   * Get the minimum timeout that must be supported for an Inferior
   *
   * @return The timeout value
   */
  public int getMinimumTimeout() {
    return seconds_;
  }

  /**
   * Test driver
   *
   * @param arg Not used
   */
  public static void main(String[] arg) {
    MinimumInferiorTimeout mit = new MinimumInferiorTimeout(1000);
    mit.setMustBeUnderstood(false);
    mit.setToBePropagated(true);
    System.out.println(mit.toXml());
  }
}
