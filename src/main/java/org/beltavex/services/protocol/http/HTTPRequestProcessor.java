/*
 * Reads one HTTP message from a socket and turns it into an HTTPTransportContext, then queues that
 * context in a shared pool for other threads to consume. Both HTTPRequestListener, for incoming
 * requests, and HTTPReplyTransportContext, for answers to its own POSTs, use it on a socket they
 * hand over. The first line decides the branch: POST and 200 status lines produce a context that
 * carries the headers and the remaining input stream, along with a response side that holds the
 * socket's output stream. GET either answers a ?wsdl or ?bpel query directly, or produces a
 * context with an empty request side. Whenever no context results, runIt closes the socket instead
 * of queuing.
 */
package org.beltavex.services.protocol.http;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Logger;

import org.beltavex.services.ITransportContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.workflow.management.WFInfo;
import org.beltavex.services.thread.ThreadPoolRunnable;

public class HTTPRequestProcessor 
    implements ThreadPoolRunnable
{

    public HTTPRequestProcessor(Socket socket, IObjectPool transportRequestPool)
    {
        this.socket = null;
        mimeheaders = null;
        this.socket = socket;
        this.transportRequestPool = transportRequestPool;
    }
    public ITransportContext getHTTPTransportContext() { 	
    	InputStream in = null;
    	String line;
    	ITransportContext transContext = null;
    	int start;
    	int end;
    	try{
    		if(Application.isDebug()) 
    			System.err.println("开始读取ＨＴＴＰ报文...");
        
    		in = socket.getInputStream();
    		line = MimeDataUtil.readLine(in);
    		if(line == null)
    			throw new UnSupportedHttpEception();
    		if(Application.isDebug()) 
    			System.out.println("The head...\n" + line);
    		// 32 is the space character. For "POST /svc/order HTTP/1.1", start is 4 and end is 15,
    		// so the method is "POST", the path is "svc/order" with its leading slash dropped by
    		// start + 2, and the version is "HTTP/1.1".
    		start = line.indexOf(32);
    		end = line.indexOf(32, start + 1);
    		// This rejects a line that begins with a space, a line with no second space (end is
    		// -1), and a first token followed by a single character and then a space.
    		if(start <= 0 || end < start + 2)
    			throw new UnSupportedHttpEception();
    		String method = line.substring(0, start);
    		String rawPath = line.substring(start + 2, end);
    		String httpVersion = line.substring(end + 1);
    		if(method.equals("POST")) //If it is POST method.
    		{
    			transContext = ProcessPOST(in);
    			((HTTPTransportContext)transContext).setPath(rawPath);
        
    		}else if(method.equals("GET")){ 
    			transContext = ProcessGET(in, rawPath);
        
    		}else if(method.equals("HEAD")){
    			transContext = ProcessHEAD(in);
        
    		}else if(line.equals("HTTP/1.1 200 OK")||line.equals("HTTP/1.0 200 OK")){
    			transContext = ProcessResponse(in);
    			((HTTPTransportContext)transContext).setPath("ABC");
            
    		}else{
    			throw new UnSupportedHttpEception();
    		}
    	
    	}catch(Throwable e){
			e.printStackTrace();
		}
		return transContext;	
	}
   	private HTTPTransportContext ProcessResponse(InputStream in) throws IOException
    {
        if(Application.isDebug()) 
			System.err.println("Now Processing ProcessResponse...Fuction");
        MimeHeaders reqHeaders = MimeDataUtil.getMimeHeaders(in);
        
        reqHeaders.getHeader("Content-Length");
        HttpResponseMessageContext response =
        	new HttpResponseMessageContext();
        response.setOutputStream(socket.getOutputStream());
        
        response.setMimeHeaders(reqHeaders);
        HTTPTransportContext transportContext = new HTTPTransportContext();
        HTTPTransportContext.HTTPRequestContext reqcontext = 
        	new HTTPTransportContext.HTTPRequestContext(reqHeaders, in);
        transportContext.setRequestTransportContext(reqcontext);
        HTTPTransportContext.HTTPResponseContext hTTPResponseContext = 
        	new HTTPTransportContext.HTTPResponseContext(response);
        hTTPResponseContext.setSocket(socket);
        transportContext.setResponseTransportContext(hTTPResponseContext);
        
        
        return transportContext;
        
    }
    private HTTPTransportContext ProcessGET(InputStream in,String rawPath) throws IOException
    {
        if(Application.isDebug()) 
			log.info("Now Processing Get...Fuction");
        
        // 检查是否是wsdl请求
        // 如果是，加载wsdl文件，并返回给客户端
        if(rawPath.endsWith("?wsdl"))
        {
        	// Everything before the last "?wsdl" names the service, so "svc/order?wsdl" looks up
        	// "svc/order".
        	String serviceName = rawPath.substring(0, rawPath.lastIndexOf("?wsdl"));//得到servicename
        	String wsdlLoc = Application.getRuntime().getWSDLLocation(serviceName);
        	if(wsdlLoc!=null)
        	{
        		InputStream is = new FileInputStream(wsdlLoc);
        		//读取wsdl文件
        		int length = is.available();
            	byte [] bytes = new byte[length];
            	is.read(bytes);
            	is.close();
            	
            	// 返回wsdl文件
            	OutputStream os = socket.getOutputStream();
            	os.write("HTTP/1.1 200 OK\r\n".getBytes());
            	os.write("Content-Type: text/xml;charset=UTF-8\r\n".getBytes());
            	os.write(("Content-Length: " + length + "\r\n").getBytes());
            	os.write("\r\n".getBytes());
            	os.write(bytes);
            	os.flush();
            	// Closing a socket's output stream also closes the socket; runIt then closes it
            	// again because null is returned.
            	os.close();
        	}
        	// Null is returned whether or not a WSDL was found, so these queries are never queued;
        	// when no location exists, nothing is written and the connection is simply closed.
        	return null;
        	
        }else if(rawPath.endsWith("?bpel"))
        {
        	String serviceName = rawPath.substring(0, rawPath.lastIndexOf("?bpel"));//得到servicename
        	String bpel = WFInfo.getBpel(serviceName);
        	// An empty BPEL text writes no answer and leaves the socket to be closed by runIt.
        	if(bpel.length()>0)
        	{
        		//读取bpel文件
            	byte [] bytes = bpel.getBytes("UTF-8");
            	// The length is taken from the UTF-8 bytes rather than the string, so
            	// Content-Length is correct for non-ASCII text.
            	int length = bytes.length;
            	// 返回bpel文件
            	OutputStream os = socket.getOutputStream();
            	os.write("HTTP/1.1 200 OK\r\n".getBytes());
            	os.write("Content-Type: text/xml;charset=UTF-8\r\n".getBytes());
            	os.write(("Content-Length: " + length + "\r\n").getBytes());
            	os.write("\r\n".getBytes());
            	os.write(bytes);
            	os.flush();
            	os.close();
        	}
        	return null;
        }else
        {
            // A plain GET gets a request context built with no headers or stream, and a response
            // side whose headers are null.
            HttpRequestMessageContext request = new HttpRequestMessageContext();
            request.setInputStream(in);

            
            HttpResponseMessageContext response = new HttpResponseMessageContext();
            response.setOutputStream(socket.getOutputStream());
            
            response.setMimeHeaders(null);
            HTTPTransportContext transportContext = new HTTPTransportContext();
            transportContext.setRequestTransportContext(new org.beltavex.services.protocol.http.HTTPTransportContext.HTTPRequestContext());
           
            HTTPTransportContext.HTTPResponseContext hTTPResponseContext = 
			new HTTPTransportContext.HTTPResponseContext(response);
            hTTPResponseContext.setSocket(socket);
            transportContext.setResponseTransportContext(hTTPResponseContext);
            return transportContext;
        }
              
    }
    private HTTPTransportContext ProcessHEAD(InputStream in)
    {
        if(Application.isDebug()) 
			log.info("Now Processing HEAD...Fuction");
        return null;
    }
    private HTTPTransportContext ProcessPOST(InputStream in) throws IOException
    {
        if(Application.isDebug()) 
			log.info("Now Processing ProcessPOST...Fuction");
        // After the headers are read, the stream is handed on as it stands, so the consumer of the
        // request context reads the body from it.
        MimeHeaders reqHeaders = MimeDataUtil.getMimeHeaders(in);
        
        reqHeaders.getHeader("Content-Length");
        HttpResponseMessageContext response =
        	new HttpResponseMessageContext();
        response.setOutputStream(socket.getOutputStream());
        
        // The response side is given the request's headers.
        response.setMimeHeaders(reqHeaders);
        HTTPTransportContext transportContext = new HTTPTransportContext();
        HTTPTransportContext.HTTPRequestContext reqcontext = 
        	new HTTPTransportContext.HTTPRequestContext(reqHeaders, in);
        transportContext.setRequestTransportContext(reqcontext);
        HTTPTransportContext.HTTPResponseContext hTTPResponseContext = 
        	new HTTPTransportContext.HTTPResponseContext(response);
        hTTPResponseContext.setSocket(socket);
        transportContext.setResponseTransportContext(hTTPResponseContext);
        return transportContext;
    }
    private HTTPTransportContext ProcessPUT(InputStream in)
    {
        if(Application.isDebug()) 
			log.info("Now Processing PUT...Fuction");
        return null;
    }
    private HTTPTransportContext ProcessDELETE(InputStream in)
    {
        if(Application.isDebug()) 
			log.info("Now Processing DELETE...Fuction");
        return null;
    }
    private HTTPTransportContext ProcessTRACE(InputStream in)
    {
        if(Application.isDebug()) 
			log.info("Now Processing TRACE...Fuction");
        return null;
    }
    private HTTPTransportContext ProcessCONNECT(InputStream in)
    {
        if(Application.isDebug()) 
			log.info("Now Processing CONNECT...Fuction");
        return null;
    }    	   	
    /**
     * The connection this processor reads from and answers on; it is set once by the constructor.
     */
    private Socket socket;
    static Logger log = Logger.getLogger(IRuntime.class.getName());
    /**
     * The pool shared with the consumers; its own monitor also serves as the lock and condition
     * for waiting when the pool is full.
     */
    private IObjectPool transportRequestPool;
    MimeHeaders mimeheaders;

	/**
	 * This processor needs no per-thread data, so runIt ignores its argument.
	 */
	public Object[] getInitData() {
		return null;
	}

	public void runIt(Object[] thData) {
		
		ITransportContext transportContext = getHTTPTransportContext();
		
		if (transportContext == null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return;
		}
		
    	// Waiting on the pool's monitor releases it, so a consumer that removes an entry must
    	// notify on the same object for this loop to recheck full().
    	synchronized(transportRequestPool){
			while (transportRequestPool.full()){
				try {
					transportRequestPool.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					// The interrupt flag is restored and the context is dropped without being
					// queued.
					Thread.currentThread().interrupt();
					return;
				}
			}
			
			transportRequestPool.put(transportContext);
			
			// All waiters are woken, both consumers waiting for an entry and other processors
			// waiting for space, and each rechecks its own condition.
			transportRequestPool.notifyAll();
    	}
	}
}
