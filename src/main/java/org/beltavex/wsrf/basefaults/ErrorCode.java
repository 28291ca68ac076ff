/*
 * Metaset element for a fault's error code; its constructors forward to Metaset, and sample() adds
 * a dialect attribute to it.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class ErrorCode extends Metaset
{
  public ErrorCode()
  {
  }
  public ErrorCode (String name)
  {
    super(name);
  }
  public ErrorCode (QName qName)
  {
    super(qName);
  }
  public ErrorCode(String namespace, String name)
  {
    super(namespace, name);
  }
}
