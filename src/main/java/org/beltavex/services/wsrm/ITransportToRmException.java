package org.beltavex.services.wsrm;

/**
 * Checked exception whose four constructors mirror those of Exception.
 */
public class ITransportToRmException extends Exception {

	/**
	 * Fixed serial version. Changing it stops older serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 110101197812232034L;

	/**
     * Creates new <code>ITransportToRmException</code> without detail message.
     */
    public ITransportToRmException() {
    }

    /**
     * Constructs an <code>ITransportToRmException</code> with the specified detail message.
     * @param message The detail message.
     */
    public ITransportToRmException(String message) {
        super(message);
    }

    public ITransportToRmException(String message, Throwable cause) {
        super(message, cause);
    }

    public ITransportToRmException(Throwable cause) {
        super(cause);
    }
    
}
