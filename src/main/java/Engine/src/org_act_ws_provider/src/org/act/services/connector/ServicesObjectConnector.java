/*
 * Declares a connector holding a raw List named messages and an int field. Nothing shown assigns
 * either one, so after the implicit constructor runs they stay null and 0. adapt, start and stop
 * each throw java.lang.Error as their whole body.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.connector;

import java.util.List;

public class ServicesObjectConnector 
{
    ///////////////////////////////////////////////////////////////////////////////
    // Private Instance Variables
    private List messages;    
    private int has_inconsistent_hierarchy;
    
    ///////////////////////////////////////////////////////////////////////////////
    // Public Methods    
    public Object adapt(final Object msg) {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    /**
     * start and stop each throw at once, so calling them in either order, or repeatedly, leaves
     * the object exactly as it was.
     */
    public void start() {
        throw new Error("Unresolved compilation problems: \n\tmsg2so cannot be resolved\n\tso2msg cannot be resolved\n");
    }
    
    public void stop() {
        throw new Error("Unresolved compilation problems: \n\tmsg2so cannot be resolved\n\tmsgIn cannot be resolved\n\tso2msg cannot be resolved\n\tsoOut cannot be resolved\n");
    }    
}
