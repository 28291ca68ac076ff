package org.beltavex.services.thread;

/**
 * Exception thrown if the processing of an operation fails.
 *
 */
public class ObjectOperationException extends Exception{

    /**
     * The fixed serial version keeps serialized instances readable while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 3256723996136650038L;

    /**
     * Default constructor.
     */
    public ObjectOperationException(){
        super();
    }


    /**
     * Constructor.
     * 
     * @param message
     */
    public ObjectOperationException(String message){
        super(message);
    }


    /**
     * Constructor.
     * 
     * @param message
     * @param cause
     */
    public ObjectOperationException(String message, Throwable cause){
        // When process() throws this, Terminatable.run ends its loop and does not rethrow it.
        super(message, cause);
    }


    /**
     * Constructor.
     * 
     * @param cause
     */
    public ObjectOperationException(Throwable cause){
        super(cause);
    }


}/*ObjectOperationException*/
