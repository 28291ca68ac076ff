/*
 * EndpointReference subtype whose constructors forward to EndpointReference; sample() still adds a
 * separate wsa:EndpointReference child inside it instead of filling it directly.
 */
package org.beltavex.wsrf.basefaults;

import org.beltavex.metaset.QName;
import org.beltavex.services.wsa.EndpointReference;

public class OriginatorReference extends EndpointReference
{
  public OriginatorReference()
  {
  }
  public OriginatorReference (String name)
  {
    super(name);
  }
  public OriginatorReference (QName qName)
  {
    super(qName);
  }
  public OriginatorReference(String namespace, String name)
  {
    super(namespace, name);
  }
}
