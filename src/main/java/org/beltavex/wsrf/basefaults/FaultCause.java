/*
 * BaseFault subtype, so a cause is itself a fault; sample() nests one empty BaseFault inside it.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.QName;

public class FaultCause extends BaseFault
{
  public FaultCause()
  {
  }
  public FaultCause (String name)
  {
    super(name);
  }
  public FaultCause (QName qName)
  {
    super(qName);
  }
  public FaultCause(String namespace, String name)
  {
    super(namespace, name);
  }
}
