/*
 * QName subtype whose constructors forward their arguments unchanged to QName.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.QName;

public class BaseFaultQName extends QName
{
  public BaseFaultQName(String qName)
  {
    super(qName);
  }
  public BaseFaultQName(String namespace, String name)
  {
    super(namespace, name);
  }
}
