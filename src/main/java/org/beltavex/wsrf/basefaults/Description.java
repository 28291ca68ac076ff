/*
 * Metaset element for a fault's description; each constructor forwards to Metaset, and sample()
 * gives it the value xsd:string.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class Description extends Metaset
{
  public Description()
  {
  }
  public Description (String name)
  {
    super(name);
  }
  public Description (QName qName)
  {
    super(qName);
  }
  public Description(String namespace, String name)
  {
    super(namespace, name);
  }
}
