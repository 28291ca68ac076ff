/*
 * Declares an abstract class whose only constructor throws java.lang.Error, so creating any
 * subclass ends in that Error as soon as its super() call runs.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.protocol;

abstract public class ServicesProtocol
{
    private int has_inconsistent_hierarchy;
    
    /*
     * Constructor 
     */
    public ServicesProtocol() {
        throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.provider.src.org.act.services.protocol\n\tProtocol cannot be resolved to a type\n");
    }    
}
