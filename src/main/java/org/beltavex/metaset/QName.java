/*
 * Holds a qualified name as a namespace and a local name, built either from a "prefix:local"
 * string or from the two parts; equality and hashing compare both parts, allowing null in either.
 */
package org.beltavex.metaset;

public class QName {

    //= Constructors ======================================================================================
    /**
     * Splits "prefix:local" at the first colon; without a colon the namespace is "".
     */
    public QName(String qName){
        int i = qName.indexOf( ":" );
        // For "a:b:c" the split at the first colon gives namespace "a" and name "b:c"; a leading
        // colon, as in ":x", gives an empty namespace and name "x".
        if ( i >= 0 ){ this.namespace = qName.substring( 0, i ); this.name = qName.substring( i + 1 ); }
        else { this.namespace = ""; this.name = qName; }
    }
    public QName(String namespace, String name){ this.namespace = namespace; this.name = name; }
    
    //=====================================================================================================
    public String getName(){ return ( name );}
    public String getNameSpace(){ return ( namespace ); }

    //=====================================================================================================
    public void setName(String name){ this.name = name; }
    public void setNameSpace(String namespace){ this.namespace = namespace; }

    //=====================================================================================================
    @Override
    public boolean equals(Object obj){
        if ( this == obj ) return ( true );
        if ( !( obj instanceof QName ) ) return ( false );
        QName other = (QName) obj;
        return ( ( name == null ? other.name == null : name.equals( other.name ) )
            && ( namespace == null ? other.namespace == null : namespace.equals( other.namespace ) ) );
    }
    @Override
    public int hashCode(){
        int result = ( name == null ? 0 : name.hashCode() );
        // Mixes both fields with the factor 31 and uses the same fields as equals, so equal names
        // always share a hash code.
        return ( 31 * result + ( namespace == null ? 0 : namespace.hashCode() ) );
    }
    @Override
    public String toString(){
        // A null namespace prints the bare name, but the empty namespace from the one-argument
        // constructor still prints "{}" before the name.
        return ( namespace == null ? name : "{" + namespace + "}" + name );
    }

    //=====================================================================================================
    private String name;
    private String namespace;
}
