/*
 * Metaset element with no added members; each of its constructors forwards its arguments unchanged
 * to Metaset's.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class Extension extends Metaset
{
  public Extension()
  {
  }
  public Extension (String name)
  {
    super(name);
  }
  public Extension (QName qName)
  {
    super(qName);
  }
  public Extension(String namespace, String name)
  {
    super(namespace, name);
  }
}
