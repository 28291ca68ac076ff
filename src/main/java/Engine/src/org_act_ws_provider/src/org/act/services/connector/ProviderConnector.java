/*
 * Declares a connector with no explicit constructor, so creating one succeeds. providers is left
 * null and the int field at 0, and each of stop, start and adapt throws java.lang.Error before
 * doing anything else.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.connector;

import java.util.List;

public class ProviderConnector
{
    private List providers;    
    private int has_inconsistent_hierarchy;
    
    public void stop() {
        throw new Error("Unresolved compilation problems: \n\tprovider cannot be resolved\n\tsoIn cannot be resolved\n");
    }
    
    public void start() {
        throw new Error("Unresolved compilation problem: \n\tprovider cannot be resolved\n");
    }
    
    public Object adapt(final Object msg) {
        throw new Error("Unresolved compilation problem: \n");
    }
}
