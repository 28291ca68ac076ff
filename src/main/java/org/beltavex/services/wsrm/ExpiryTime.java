/*
 * Metaset subclass for the ExpiryTime element; its constructors pass through to Metaset unchanged
 * and define no state of their own.
 */
package org.beltavex.services.wsrm;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class ExpiryTime extends Metaset
{

    public ExpiryTime()
    {
        super();
    }

    public ExpiryTime(String tagName)
    {
        super(tagName);
    }

    public ExpiryTime(QName qname)
    {
        super(qname);
    }

    public ExpiryTime(String ns,String localName)
    {
        super(ns,localName);
    }
}
