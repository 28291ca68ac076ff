package Engine.src.org_act_metaset.src.org.act.metaset.utils;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;

/**
 * Static helpers that take the target metaset as their first argument.
 */
public final class MetasetUtil {

    //= Constructors ==================================================================
    public MetasetUtil(){ }

    //=================================================================================
    public static void addMetaElement(Metaset metaset, String metaClass, String metaType){ }
    public static void addMetaAttribute(Metaset metaset, String metaClass, String metaType, String metaName){ }
    public static Attribute cloneMetaAttribute(Metaset metaset, Attribute attribute){ return ( null ); }
    public static Metaset cloneMetaset(Metaset metaset){ return ( null ); }
}
