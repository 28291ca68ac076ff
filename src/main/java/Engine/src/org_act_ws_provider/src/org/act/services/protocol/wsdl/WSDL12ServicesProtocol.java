/*
 * Declares a public class whose constructor throws java.lang.Error, so no instance can be made and
 * its adapt, start and stop methods, which also only throw, are never reachable through an object.
 * It sits in the wsdl package alongside the package-private classes WSDLRequestProcessor and
 * WSDLResponseProcessor, which only code in this package can name. Since Error is unchecked, none
 * of these throwing methods declares it.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.protocol.wsdl;

public class WSDL12ServicesProtocol
{
    /**
     * Default initialisation sets this field to 0 before the constructor body runs. The object is
     * then abandoned when the throw leaves the constructor.
     */
    private int has_inconsistent_hierarchy;
    
    /*
     * Constructor
     */
    public WSDL12ServicesProtocol() {
        // The message is a fixed literal, so the throw happens with no prior work. Any subclass
        // constructor fails here too, through its super() call.
        throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.provider.src.org.act.services.protocol.wsdl\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tServicesProtocol cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tConfigException cannot be resolved to a type\n\tObjectProducerThreadPoolRunnable cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tIObjectPool cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tmsgContext cannot be resolved or is not a field\n\tServicesObject cannot be resolved to a type\n\tHandler cannot be resolved to a type\n\tHandler cannot be resolved to a type\n\tIObjectPool cannot be resolved to a type\n\tservicesObjectInputPool cannot be resolved or is not a field\n\tServicesContext cannot be resolved to a type\n\tIServicesContextPool cannot be resolved\n\tmsgContext cannot be resolved\n\tServicesObject cannot be resolved to a type\n\tServicesMethod cannot be resolved to a type\n\tmsgContext cannot be resolved\n\tApplication cannot be resolved\n\tServicesObject cannot be resolved to a type\n\tmsgContext cannot be resolved\n\tNoSuchServicesMethodException cannot be resolved to a type\n\te1 cannot be resolved\n\tservicesObjectInputPool cannot be resolved\n\tObjectProducerThreadPoolRunnable cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n\tIObjectPool cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n\tso cannot be resolved or is not a field\n\tServicesObject cannot be resolved to a type\n\tHandler cannot be resolved to a type\n\tHandler cannot be resolved to a type\n\tIObjectPool cannot be resolved to a type\n\tmessageOutputPool cannot be resolved or is not a field\n\tso cannot be resolved\n\tmessageOutputPool cannot be resolved\n");
    }
        
    ///////////////////////////////////////////////////////////////////////////////
    // Public Methods  
    
    public Object adapt(final Object messageContext) {
        // adapt takes any Object, including null, and applies no cast or check before throwing, so
        // the runtime type of messageContext has no effect on the outcome.
        throw new Error("Unresolved compilation problems: \n\tIMessageContext cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n");
    }
    
    public void start() { 
        // start has no effect before its throw, so it cannot bring the object into a state that
        // stop would need to reverse.
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public void stop() {
        // Like start, stop is a single throw, so neither call order nor repeated calls make any
        // difference.
        throw new Error("Unresolved compilation problem: \n");
    }
}
