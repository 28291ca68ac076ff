/*
 * Attribute subtype for fault elements; each constructor passes its name and value unchanged to
 * Attribute.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.QName;

public class BaseFaultAttribute extends Attribute
{
  public BaseFaultAttribute(QName qName, String value)
  {
    super(qName, value);
  }
  public BaseFaultAttribute(String qName, String value)
  {
    super(qName, value);
  }
}
