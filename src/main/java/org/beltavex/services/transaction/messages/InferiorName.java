package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;

/**
 * Bean for Inferior Name Qualifier
 */
public class InferiorName extends Qualifier {

  private String name_ = "";

  /**
   * Constructor for InferiorName
   *
   * @param name The inferior name
   */
  public InferiorName(String name) {
    // The same element name is used for the qualifier and its single child, so the XML constructor
    // finds the name at position 0.
    super("btpq:inferior-name");
    addElement(new XElement("btpq:inferior-name", name));
    name_ = name;
  }

  /**
   * Constructor
   *
   * @param el The qualifier element
   */
  public InferiorName(XElement el) {
    super(el);

    // The name is read from the first child element. If there is none, it stays the empty string
    // rather than null.
    XElement nm = elementAt(0);
    if (nm != null) {
      name_ = nm.getValue();
    }
  }

  /**
   * Get the name of the participant for use in heuristic reporting.
   *
   * @return The local name for the qualifier
   */
  public String getInferiorName() {
    return name_;
  }

  /**
   * Test driver
   *
   * @param arg Not used
   */
  public static void main(String[] arg) {
    InferiorName inferiorName = new InferiorName("inferior");
    System.out.println(inferiorName.toXml());
  }
}
