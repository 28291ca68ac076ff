/*
 * ResourceContextException is a checked exception type: it extends java.rmi.RemoteException, which
 * is itself an IOException. Each of the four constructors first runs RemoteException's no-argument
 * constructor and then throws Error. No instance is ever handed back, so code that writes throw
 * new ResourceContextException(...) raises that Error instead of this exception.
 */
package Engine.src.org_act_wsrf.src.org.act.wsrf.resourceproperties;

import java.rmi.RemoteException;

/**
 * Because the supertype is RemoteException, any method that throws this type must declare it or
 * catch it.
 */
public class ResourceContextException extends RemoteException {

    public ResourceContextException() {
        // Runs first so that the superclass part of the object is set up before the unconditional
        // Error is thrown on the next statement.
        super();
        throw new Error("Unresolved compilation problem: \n" + //
                "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.resourceproperties\n");
    }

    public ResourceContextException(String message) {
        // The no-argument super() is called, not super(message), so the message would not reach
        // getMessage() even if construction finished; the Error follows immediately.
        super();
        throw new Error("Unresolved compilation problem: \n" + //
                "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.resourceproperties\n");
    }

    public ResourceContextException(String message, Throwable exception) {
        // Neither the message nor the cause is passed up, because super() takes no arguments; the
        // Error is then thrown at once.
        super();
        throw new Error("Unresolved compilation problem: \n" + //
                "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.resourceproperties\n");
    }

    public ResourceContextException(Throwable exception) {
        // The cause argument is not passed to RemoteException, so it would not appear as the
        // detail or cause; the constructor then ends by throwing Error.
        super();
        throw new Error("Unresolved compilation problem: \n" + //
                "\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.resourceproperties\n");
    }

}
