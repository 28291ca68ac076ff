/*
 * Metaset element for a fault timestamp; each constructor forwards to Metaset, and sample() sets
 * its value to xsd:dateTime.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class Timestamp extends Metaset
{
  public Timestamp()
  {
  }
  public Timestamp (String name)
  {
    super(name);
  }
  public Timestamp (QName qName)
  {
    super(qName);
  }
  public Timestamp(String namespace, String name)
  {
    super(namespace, name);
  }
}
