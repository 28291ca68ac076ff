/*
 * Declares a class whose only constructor throws java.lang.Error with a fixed message, so no
 * EnrollProxy object can ever be produced. Because Error is unchecked, new EnrollProxy() needs no
 * try block or throws clause, yet it fails at run time at the point of construction.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.participant;

public class EnrollProxy {

    public EnrollProxy() {
        // The throw is unconditional. A caller that catches only Exception will not intercept it,
        // since Error is not a subclass of Exception.
        throw new Error("Unresolved compilation problems: \n"
                + "\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.participant\n"
                + "\tThe import org.beltavex cannot be resolved\n"
                + "\tThe import org.beltavex cannot be resolved\n"
                + "\tThe import org.beltavex cannot be resolved\n"
                + "\tThe import org.beltavex cannot be resolved\n"
                + "\tThe import org.beltavex cannot be resolved\n"
                + "\tThe import org.beltavex cannot be resolved\n"
                + "\tThe import org.beltavex cannot be resolved\n"
                + "\tThe import org.beltavex cannot be resolved\n"
                + "\tMessage cannot be resolved to a type\n"
                + "\tMessage cannot be resolved to a type\n"
                + "\tMetaset cannot be resolved to a type\n"
                + "\tTransactionMessageContext cannot be resolved\n"
                + "\tMessage cannot be resolved to a type\n"
                + "\tICallClient cannot be resolved to a type\n"
                + "\tCallClientFactory cannot be resolved\n"
                + "\tMetaset cannot be resolved to a type\n"
                + "\tMetaset cannot be resolved to a type\n"
                + "\tMetaset cannot be resolved to a type\n"
                + "\tMetaset cannot be resolved to a type\n"
                + "\tMessageUtil cannot be resolved\n");
    }

}
