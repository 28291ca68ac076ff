/*
 * Sends a reply Metaset to a URL as an HTTP/1.0 POST over a plain socket and reads the answer back
 * on that socket. setContent must be called before the handler from getResponseHandler runs,
 * because the handler serialises the content. Each run closes any earlier socket and opens a new
 * one through getOutputStream. Once the body is written, the same socket goes to an
 * HTTPRequestProcessor, which queues the parsed answer in the pool given to the constructor.
 */
package org.beltavex.services.protocol.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IAttachment;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.thread.ThreadPoolRunnable;

public class HTTPReplyTransportContext implements ITransportContext.ResponseTransportContext
{
	private String urlStr;
	private String path;
    private OutputStream os = null; 
    private Socket socket = null;
    private InputStream in = null;
    private byte data[];
    MimeHeaders headers = null;
    private Metaset content;
    URL url;
    
    private IAttachment[] attachments;
    
    private IObjectPool pool;
    
    public HTTPReplyTransportContext(String urlStr,IObjectPool pool)
    {
        super();
        this.urlStr = urlStr;
        this.pool = pool;
    }

    /**
     * Opens the socket lazily and caches its stream in os; clearing os is what forces a new
     * connection on the next call.
     */
    private OutputStream getOutputStream()
        throws IOException
    {
        if(os == null)
        {
            try
            {
                url = new URL(urlStr);
                if(Application.isDebug()) 
                {
                	System.err.println(urlStr);
                }
                
                socket = new Socket(url.getHost(), url.getPort() != -1 ? url.getPort() : url.getDefaultPort());
                socket.setKeepAlive(true);
                
                path = url.getPath();
                os = socket.getOutputStream();
            }
            catch(MalformedURLException e)
            {
                e.printStackTrace();
                throw e;
            }
            catch(IOException e)
            {
                e.printStackTrace();
                throw e;
            }
        }
        return os;
    }

    public MimeHeaders getHeaders()
    {
        if (headers == null) {
        	headers = new MimeHeaders();
        }
        return headers;
    }

    public void setData(byte data[])
    {
        this.data = data;
    }

    public byte[] getData()
    {
        return data;
    }

	public String getPath() {
		return path;
	}

	public ThreadPoolRunnable getResponseHandler() {
		return new ThreadPoolRunnable(){  
		    public Object[] getInitData(){
		    	return null;
		    }	
	    	public void runIt(Object[] thData){
	    		// each run (a resend too) opens a connection of its own
	    		closeSocket();
	    		os = null;
	    		// The body is encoded as UTF-8 here, and Content-Length below counts these bytes,
	    		// so the header matches what is written.
	    		data = content.toDocument().getBytes(StandardCharsets.UTF_8);
	            try{
	                MimeHeaders resHeaders = headers;
	                OutputStream out = getOutputStream();
	                out.write((new StringBuffer()).append("POST ").append(url.getPath()).append(" HTTP/1.0\r\n").toString().getBytes());
	                out.write("Content-Type: text/xml;charset=UTF-8\r\n".getBytes());
	                out.write((new StringBuffer()).append("Content-Length: ").append(data.length).append("\r\n").toString().getBytes());
	                out.write("\r\n".getBytes());
	                out.write(data);
	                out.flush();
	                
	                // This runs on the current thread and accepts only an exact "HTTP/1.1 200 OK"
	                // or "HTTP/1.0 200 OK" status line; any other answer makes the processor close
	                // the socket without queuing anything.
	                new HTTPRequestProcessor(socket,pool).runIt(null);
	            }
	            catch(IOException e)
	            {
	                e.printStackTrace();
	                closeSocket();
	            }
			}
		};
	}

	/**
	 * Errors on close are ignored and the field is cleared, so a second call does nothing.
	 */
	private void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ce) {
			}
			socket = null;
		}
	}


	public void setContent(Metaset response) {
		content = response;
	}
	
	public void setAttachments(IAttachment[] attach) {
		this.attachments = attach;
	}

	public Metaset getContent() throws IOException {
		return null;
	}

	public IAttachment[] getAttachments() throws IOException {
		return null;
	}
}
