/*
 * Static helpers over Metaset nodes; the namespace lookup resolves a prefix by scanning a node's
 * attributes, then its father's, and so on up to the root.
 */
package org.beltavex.metaset.utils;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;

public final class MetasetUtil {

    //= Constructors ==================================================================
    public MetasetUtil(){ }

    //=================================================================================
    public static void addMetaElement(Metaset metaset, String metaClass, String metaType){ }
    public static void addMetaAttribute(Metaset metaset, String metaClass, String metaType, String metaName){ }
    public static Attribute cloneMetaAttribute(Metaset metaset, Attribute attribute){ return ( null ); }
    public static Metaset cloneMetaset(Metaset metaset){ return ( null ); }

    /**
     * Value of the xmlns:prefix declaration (xmlns for an empty prefix) on the node or its
     * nearest father, or "" when none declares it.
     */
    public static String getActualNamespace(Metaset node, String prefix){
        for ( Metaset m = node; m != null; m = m.getFather() ){
            for ( int i = 0; i < m.getAttributes().size(); i++ ){
                Attribute a = (Attribute) m.getAttributes().get( i );
                // An empty prefix matches the default declaration, an attribute named xmlns with
                // no namespace; any other prefix matches an attribute in the xmlns namespace named
                // by that prefix, so the match nearest the node wins.
                if ( prefix.equals( "" ) ? a.getNameSpace().equals( "" ) && a.getName().equals( "xmlns" )
                        : a.getNameSpace().equals( "xmlns" ) && a.getName().equals( prefix ) ) return ( a.getValue() );
            }
        }
        // Reached when no node on the path to the root declares the prefix.
        return ( "" );
    }
}
