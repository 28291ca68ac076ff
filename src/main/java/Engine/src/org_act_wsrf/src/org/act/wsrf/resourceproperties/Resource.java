/*
 * Resource keeps a private id and a public static Hashtable named resourcemap, but every
 * constructor and method, main included, throws java.lang.Error before doing any other work. As a
 * result, no Resource instance can be created and no method here ever returns a value. Because
 * Error is not a subclass of Exception, a caller's catch (Exception e) block will not intercept
 * these throws; only a catch of Error or Throwable will. The shared map is static and has no
 * initializer, so it holds null until some code assigns it.
 */
package Engine.src.org_act_wsrf.src.org.act.wsrf.resourceproperties;

import java.util.Calendar;
import java.util.Hashtable;

/**
 * WSRF specification. Here, the topic is a Resource property.
 */
public class Resource {

    /**
     * Per-instance identity; neither constructor assigns it, because both throw before reaching
     * any assignment.
     */
    private String id;

    /** 
     * A "Resource context": a way of finding a resource from the identity of the resource.
     */
    public static Hashtable resourcemap;

    /**
     * Always throws Error, so new Resource() never completes and no object reference escapes to
     * the caller.
     */
    public Resource() {
        throw new Error("Unresolved compilation problems: \n" + //
                "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.resourceproperties\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tUnableToModifyResourceProperty cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tThe method setTerminationTime(String, Calendar) is undefined for the type Resource\n");
    }

    /**
     * The id argument is never read; the body throws Error straight away, so this.id is never set
     * from it.
     */
    public Resource(String id) {
        throw new Error("Unresolved compilation problems: \n" + //
                "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.resourceproperties\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tThe import org.beltavex cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tUnableToModifyResourceProperty cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tThe method setTerminationTime(String, Calendar) is undefined for the type Resource\n");
    }

    /**
     * Never yields an int; every call ends in a thrown Error with a short fixed message.
     */
    public int getSize() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The id parameter is not consulted and no Calendar is built; every call throws Error.
     */
    public Calendar getCurrentTime(String id) {
        throw new Error("Unresolved compilation problem: \n" + //
                "\tMetaset cannot be resolved to a type\n");
    }

    /**
     * Launching this class as a program ends with an uncaught Error on the main thread, so the JVM
     * exits abnormally before any resource work runs.
     */
    public static void main(String[] args) {
        throw new Error("Unresolved compilation problems: \n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tUnableToModifyResourceProperty cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tAttribute cannot be resolved to a type\n" + //
                "\tQName cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tMetaset cannot be resolved to a type\n" + //
                "\tResourceUnknownFault cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tInvalidResourcePropertyQName cannot be resolved to a type\n" + //
                "\te cannot be resolved\n" + //
                "\tThe method setTerminationTime(String, Calendar) is undefined for the type Resource\n");
    }
}
