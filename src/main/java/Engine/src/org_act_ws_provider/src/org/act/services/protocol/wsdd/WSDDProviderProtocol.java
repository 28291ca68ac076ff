/*
 * Declares a public class whose constructor, adapt, start and stop each consist of a single throw
 * of java.lang.Error. Construction always fails, so none of the other methods can be called on an
 * instance. The class shares the wsdd package with ServicesObjectProcessor, so it is one of the
 * few classes able to refer to that package-private type. Because Error is unchecked, none of
 * these methods needs a throws clause, and callers are not made to handle it.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.protocol.wsdd;

public class WSDDProviderProtocol
{
    /**
     * The field gets its default value 0 when the object is allocated, before the constructor body
     * runs. The throw then abandons that object, so the value is never seen.
     */
    private int has_inconsistent_hierarchy;
            
    /**
     * Constructor 
     */
    public WSDDProviderProtocol() {
        // The message is a string literal, so nothing is computed or looked up before the throw. A
        // subclass that calls this constructor through super() meets the same Error before its own
        // constructor body starts.
        throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.provider.src.org.act.services.protocol.wsdd\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tProviderProtocol cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tConfigException cannot be resolved to a type\n\tObjectProducerThreadPoolRunnable cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n\tIObjectPool cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n\tservicesObject cannot be resolved or is not a field\n\tServicesObject cannot be resolved to a type\n\tObjectOperationException cannot be resolved to a type\n\tDeployContext cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tservicesObject cannot be resolved\n\tRunningData cannot be resolved\n\tParticipant cannot be resolved to a type\n\tParticipant cannot be resolved to a type\n\tMessage cannot be resolved to a type\n\tMessageUtil cannot be resolved\n\tMessage cannot be resolved\n\tBTPUtil cannot be resolved\n\tContext cannot be resolved to a type\n\tContext cannot be resolved to a type\n\tMessageUtil cannot be resolved\n\tParticipant cannot be resolved to a type\n\tParticipant cannot be resolved to a type\n\tServicesMethod cannot be resolved to a type\n\tServicesMethod cannot be resolved to a type\n\tContextReply cannot be resolved to a type\n\tContextReply cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tApplication cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tServerImplementException cannot be resolved to a type\n\te1 cannot be resolved\n\tProviderException cannot be resolved to a type\n\te cannot be resolved\n\tIObjectPool cannot be resolved to a type\n\tproviderResponsePool cannot be resolved or is not a field\n\tservicesObject cannot be resolved\n\tObjectOperationException cannot be resolved to a type\n\te cannot be resolved\n\tproviderResponsePool cannot be resolved\n\tParticipant cannot be resolved to a type\n\tTxSetting cannot be resolved\n\tRunningData cannot be resolved\n\tRunningData cannot be resolved\n\tTxStatus cannot be resolved\n\tTxStatus cannot be resolved\n\tTxStatus cannot be resolved\n\tRunningData cannot be resolved\n\tRunningData cannot be resolved\n\tRunningData cannot be resolved\n\tRunningData cannot be resolved\n\tTxStatus cannot be resolved\n\tRunningData cannot be resolved\n\tservicesObject cannot be resolved\n\tRunningData cannot be resolved\n\tRunningData cannot be resolved\n");
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // Public Methods
    
    public Object adapt(final Object msg) {
        // adapt throws whatever msg is, including null. Even a subclass could not reach it on a
        // live instance, because this class's constructor throws first.
        throw new Error("Unresolved compilation problems: \n\tServicesObject cannot be resolved to a type\n\tServicesObject cannot be resolved to a type\n");
    }
    
    /**
     * start changes no state before throwing, so a later stop has nothing to undo.
     */
    public void start() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * stop throws in the same way as start, so wrapping start in try/finally with stop in the
     * finally block would let stop's Error replace the one from start.
     */
    public void stop() {
        throw new Error("Unresolved compilation problem: \n");
    }
}
