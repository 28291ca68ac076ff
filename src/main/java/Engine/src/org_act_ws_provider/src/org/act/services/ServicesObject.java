/*
 * Declares a public class whose single constructor throws java.lang.Error every time it runs, so
 * an expression such as new ServicesObject() never yields a value and no instance of this class
 * can exist.
 */
package Engine.src.org_act_ws_provider.src.org.act.services;

public class ServicesObject {
    public ServicesObject() {
        // The throw is the only statement, so no state is set before it. Error is not a subclass
        // of Exception, so a caller's catch (Exception e) block will not stop it. It propagates
        // until some frame catches Error or Throwable, or the thread ends.
        throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.provider.src.org.act.services\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tServicesContext cannot be resolved to a type\n\tServicesMethod cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tServicesContext cannot be resolved to a type\n\tIMessageContext cannot be resolved to a type\n\tServicesMethod cannot be resolved to a type\n\tmethod cannot be resolved or is not a field\n\tmessageContext cannot be resolved or is not a field\n\tserviceContext cannot be resolved or is not a field\n\tIMessageContext cannot be resolved to a type\n\tmessageContext cannot be resolved\n\tServicesContext cannot be resolved to a type\n\tserviceContext cannot be resolved\n\tIMessageContext cannot be resolved to a type\n\tmessageContext cannot be resolved\n\tServicesContext cannot be resolved to a type\n\tserviceContext cannot be resolved\n\tMetaset cannot be resolved to a type\n\tmessageContext cannot be resolved\n\tMetaset cannot be resolved to a type\n\tmessageContext cannot be resolved\n\tServicesMethod cannot be resolved to a type\n\tmethod cannot be resolved\n\tServicesMethod cannot be resolved to a type\n\tmethod cannot be resolved or is not a field\n");
    }
}
