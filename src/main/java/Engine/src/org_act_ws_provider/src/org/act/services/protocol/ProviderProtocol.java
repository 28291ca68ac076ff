/*
 * Declares an abstract base whose constructor throws java.lang.Error. Every subclass constructor
 * must run this one through an explicit or implicit super() call, so it fails as well. No instance
 * of any subclass can therefore be completed, and adapt can never be reached through a live
 * object.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.protocol;

abstract public class ProviderProtocol
{
    ///////////////////////////////////////////////////////////////////////////////
    // Instance Variables 
    private int has_inconsistent_hierarchy;
        
    ///////////////////////////////////////////////////////////////////////////////
    // Constructor 

    public ProviderProtocol() {
        throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.provider.src.org.act.services.protocol\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tProtocol cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tConfigException cannot be resolved to a type\n");
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Public Methods 
    
    public Object adapt(final Object msg) {
        // Even if it were reached, adapt consists of a single throw of Error, so it gives no
        // result for any msg.
        throw new Error("Unresolved compilation problem: \n");
    }
}
