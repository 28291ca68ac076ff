/*
 * Metaset subclass for the AckRequested element; each constructor hands its arguments straight to
 * the matching Metaset constructor and adds no state or behaviour.
 */
package org.beltavex.services.wsrm;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class AckRequested extends Metaset
{

    public AckRequested()
    {
        super();
    }

    public AckRequested(String tagName)
    {
        super(tagName);
    }

    public AckRequested(QName qname)
    {
        super(qname);
    }

    public AckRequested(String ns, String localName)
    {
        super(ns,localName);
    }

}
