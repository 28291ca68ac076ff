package Engine.src.org_act_ws_core.src.org.act.services.runtime.lifecycle;

/**
 * A checked exception, so callers must catch or declare it.
 */
public class LiftcycleException extends Exception {
    
    /**
     * The fixed serial version keeps serialized instances readable while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 6984553177478521215L;
    
    /**
     * Creates a new instance of LiftcycleException.
     */
    public LiftcycleException(){
        super();
    }
    
    /**
     * Creates a new instance of LiftcycleException.
     * 
     * @param message
     */
    public LiftcycleException(String message){
        super(message);
    }
    
    /**
     * Creates a new instance of LiftcycleException.
     * 
     * @param cause
     */
    public LiftcycleException(Throwable cause){
        super(cause);
    }
    
    /**
     * Creates a new instance of LiftcycleException.
     * 
     * @param message
     * @param cause
     */
    public LiftcycleException(String message, Throwable cause){
        // Keeps both the message and the cause, so getCause() returns the original failure.
        super(message, cause);
    }

}
