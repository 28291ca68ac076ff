/*
 * Metaset subclass for the DuplicateElimination element; every constructor simply delegates to its
 * Metaset counterpart, with no extra fields or methods.
 */
package org.beltavex.services.wsrm;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class DuplicateElimination extends Metaset
{

    public DuplicateElimination()
    {
        super();
    }

    public DuplicateElimination(String tagName)
    {
        super(tagName);
    }

    public DuplicateElimination(QName qname)
    {
        super(qname);
    }

    public DuplicateElimination(String ns, String localName)
    {
        super(ns,localName);
    }

}
