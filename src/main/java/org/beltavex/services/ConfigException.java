package org.beltavex.services;

/**
 * A checked exception, so callers must catch or declare it.
 */
public class ConfigException extends Exception{


    /**
     * The fixed serial version keeps serialized instances readable while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = -2445981461653831720L;

    /**
     * Creates a new instance of ConfigException
     */
    public ConfigException(){
        super();
    }


    /**
     * Creates a new instance of ConfigException
     *
     * @param message
     */
    public ConfigException(String message){
        super(message);
    }


    /**
     * Creates a new instance of ConfigException
     *
     * @param message
     * @param cause
     */
    public ConfigException(String message, Throwable cause){
        super(message, cause);
    }


    /**
     * Creates a new instance of ConfigException
     *
     * @param cause
     */
    public ConfigException(Throwable cause){
        super(cause);
    }

}
