package org.beltavex.services.protocol.http;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class HttpException
    extends Exception
{
    /**
     * Constructs an <code>HttpException</code> with no
     * detail message.
     */
    public HttpException()
    {
        super();
    }

    /**
     * Constructs an <code>HttpException</code> with the specified
     * detail message.
     *
     * @param message the detail message.
     */
    public HttpException(String message)
    {
        super(message);
    }

    /**
     * Creates a new <code>HttpException</code> with the specified
     * cause.
     *
     * @param cause the cause.
     */
    public HttpException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Constructs a new <code>HttpException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message.
     * @param cause the cause.
     */
    public HttpException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
