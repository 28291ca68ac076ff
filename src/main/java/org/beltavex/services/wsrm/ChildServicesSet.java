/*
 * Metaset subclass for the ChildServicesSet element; its four constructors only forward to the
 * matching Metaset constructors, adding nothing else.
 */
package org.beltavex.services.wsrm;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class ChildServicesSet extends Metaset
{
    public ChildServicesSet()
    {
        super();
    }

    public ChildServicesSet(String tagName)
    {
        super(tagName);
    }

    public ChildServicesSet(QName qname)
    {
        super(qname);
    }

    public ChildServicesSet(String ns, String localName)
    {
        super(ns,localName);
    }
}
