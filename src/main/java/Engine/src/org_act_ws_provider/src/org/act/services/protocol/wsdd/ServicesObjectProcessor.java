/*
 * Declares a package-private processor, visible only inside the wsdd package. Its implicit
 * constructor succeeds, but getInitData and runIt each throw java.lang.Error at once.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.protocol.wsdd;

class ServicesObjectProcessor  
{
    ///////////////////////////////////////////////////////////////////////
    // Private Instance Variables
    
    private int has_inconsistent_hierarchy;
    
    ///////////////////////////////////////////////////////////////////////
    // Public Methods     
    
    public Object[] getInitData() {
        throw new Error("Unresolved compilation problem: \n");
    }
       
    /**
     * runIt throws before it reads thData, so a null, empty or filled array all give the same
     * Error.
     */
    public void runIt(Object[] thData) {
        throw new Error("Unresolved compilation problems: \n\tservicesObject cannot be resolved\n\tObjectOperationException cannot be resolved to a type\n\te cannot be resolved\n\tproviderResponsePool cannot be resolved\n");
    }
}
