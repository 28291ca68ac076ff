/*
 * Declares a package-private request processor usable only from the wsdl package. Its implicit
 * constructor succeeds, while getInitData and runIt each throw java.lang.Error immediately.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.protocol.wsdl;

class WSDLRequestProcessor
{    
    private int has_inconsistent_hierarchy;
    
    public Object[] getInitData() {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    /**
     * runIt throws before touching thData, so its length and contents, and whether it is null, do
     * not change the outcome.
     */
    public void runIt(Object[] thData) {
        throw new Error("Unresolved compilation problems: \n\tServicesContext cannot be resolved to a type\n\tIServicesContextPool cannot be resolved\n\tmsgContext cannot be resolved\n\tServicesObject cannot be resolved to a type\n\tServicesMethod cannot be resolved to a type\n\tmsgContext cannot be resolved\n\tApplication cannot be resolved\n\tServicesObject cannot be resolved to a type\n\tmsgContext cannot be resolved\n\tNoSuchServicesMethodException cannot be resolved to a type\n\te1 cannot be resolved\n\tservicesObjectInputPool cannot be resolved\n");
    }
}
