/*
 * Abstract BaseFault with no added members; its constructors forward unchanged to BaseFault's, so
 * only concrete subclasses can be created.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.QName;

public abstract class BaseFaultExtension extends BaseFault
{
  public BaseFaultExtension()
  {
  }
  public BaseFaultExtension (String name)
  {
    super(name);
  }
  public BaseFaultExtension (QName qName)
  {
    super(qName);
  }
  public BaseFaultExtension(String namespace, String name)
  {
    super(namespace, name);
  }
}
