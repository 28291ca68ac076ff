package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;

/**
 * The class <code>TransactionTimelimit</code> extends <code>Qualifier</code>.
 * It represents the transaction-timelimit element of the Transaction Qualifier.
 * 
 */
public class TransactionTimelimit extends Qualifier
{
  /**
   * -1 marks a missing or unparsable limit.
   */
  int seconds_ = -1;

  /**
   * Constructs a new <code>TransactionTimelimit</code>
   * 
   * @param seconds the transaction timelimit
   */
  public TransactionTimelimit(int seconds)
  {
    super("btpq:transaction-timelimit");
    // Stored as decimal text, e.g. 1000 becomes "1000".
    this.addElement(new XElement("btpq:timelimit", Integer.toString(seconds)));
    seconds_ = seconds;
  }

  /**
   * Constructs a new <code>TransactionTimelimit</code> given an XML tree
   * 
   * @param el the XML tree
   */
  public TransactionTimelimit(XElement el)
  {
    super(el);
    // The first child is taken as the limit whatever its name.
    XElement tlim = elementAt(0);

    // With no child, seconds_ stays -1; text such as "10s" also gives -1.
    if (tlim != null) try
    {
      seconds_ = Integer.parseInt(tlim.getValue());
    }
    catch (NumberFormatException ne) { seconds_ = -1; }

  }

  /**
   * Get the transaction timelimit
   * 
   * @return the timelimit in seconds
   */
  public int getTimelimit()
  {
    return seconds_;
  }

  public static void main(String[] args)
  {
    TransactionTimelimit transactionTimelimit1 = new TransactionTimelimit(1000);
    System.out.println(transactionTimelimit1.toXml());
  }
}
