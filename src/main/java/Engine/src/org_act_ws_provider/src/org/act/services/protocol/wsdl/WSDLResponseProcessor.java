/*
 * Declares a package-private response processor whose implicit constructor works, but whose
 * getInitData and runIt both throw java.lang.Error as their entire body.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.protocol.wsdl;

class WSDLResponseProcessor
{
    private int has_inconsistent_hierarchy;
    
    public Object[] getInitData() {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public void runIt(Object[] thData) {
        throw new Error("Unresolved compilation problems: \n\tso cannot be resolved\n\tmessageOutputPool cannot be resolved\n");
    }
}
