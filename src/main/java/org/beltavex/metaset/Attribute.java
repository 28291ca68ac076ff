/*
 * Holds one attribute as a prefix, a local name and a value, compares and hashes on all three, and
 * renders itself as XML attribute text. Both public constructors reach the private one through
 * QName, which supplies the prefix and the name.
 */
package org.beltavex.metaset;

/**
 * An attribute of a Metaset: a name with an optional prefix ("" when none) and a value.
 */
public class Attribute implements Cloneable {

    public Attribute(QName qName, String value) {
        this(qName.getNameSpace(), qName.getName(), value);
    }

    //参数：qualifiedName  "prefix:name" 或 "name"
    public Attribute(String qualifiedName, String value) {
        this(new QName(qualifiedName), value);
    }

    /**
     * A null prefix is stored as "", so equals, hashCode and toString can call methods on
     * namespace without a null check.
     */
    private Attribute(String namespace, String name, String value) {
        this.namespace = namespace == null ? "" : namespace;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getNameSpace() {
        return namespace;
    }

    public String getValue() {
        return value;
    }

    public Object clone() {
        try {
            // This copies the three field references; the class implements Cloneable, so the catch
            // below is not expected to run.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (! (o instanceof Attribute)) {
            return false;
        }
        Attribute other = (Attribute) o;
        return namespace.equals(other.namespace) && eq(name, other.name) &&
            eq(value, other.value);
    }

    public int hashCode() {
        // Built from the same three fields that equals compares, so equal attributes give equal
        // strings and equal hashes.
        return (namespace + ":" + name + "=" + value).hashCode();
    }

    //功能描述：属性的XML形式 prefix:name="value"
    public String toString() {
        // With prefix "xml" and name "lang" this gives "xml:lang"; with prefix "" it is just
        // "lang".
        String qName = namespace.equals("") ? name : namespace + ":" + name;
        return qName + "=\"" + Metaset.normalize(value) + "\"";
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private String namespace;
    private String name;
    private String value;
}
