package org.beltavex.services.protocol.http;

import java.io.IOException;
import java.net.Socket;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.IConfigurable;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.Terminatable;
import org.beltavex.services.thread.ThreadPool;

public class HTTPRequestListener extends Terminatable implements IConfigurable{
	
	/**
	 * Create an HTTPRequestListener.
	 */
	public HTTPRequestListener(IObjectPool transportInputPool,ThreadPool threadPool){
		this.transportInputPool = transportInputPool;
		this.threadPool = threadPool;
	}
	
	/** Data members */	
	private IObjectPool transportInputPool = null;
	private ServerContext serverContext = null;
	private ThreadPool threadPool = null;
	
	/**
	 * Implementation of <code>org.beltavex.services.thread/Terminatable</code>
	 * abstract class.
	 */
	protected void process() throws ObjectOperationException{
		//If serverSocket is not listening, exit...
		if (serverContext.getServer() == null)
			return;
		
		try{			
			Socket socket = serverContext.getServer().accept();
			//Create an HTTPRequestProcessor for current requestMessage.
			HTTPRequestProcessor thread = new HTTPRequestProcessor(socket, transportInputPool);
			if (Application.isDebug()){
				System.out.println("HTTPRequestListener.process()" +
					"getCurrentThreadCount" 
					+ threadPool.getCurrentThreadCount());
			}
			threadPool.runIt(thread);
			
		}catch(IOException iex){
			if (serverContext.getServer() == null)
				setState(1);
		}
		catch(Exception urex){
			if (serverContext.getServer() == null)
				setState(1);
		}
	}
	
	/**
	 * Implementation of <code>org.beltavex.services.thread/Terminatable.start();
	 * Logs the listening port in debug mode.
	 */
	protected void start(){		
		if (Application.isDebug()){
			HTTP11TransportProtocol.log.info(HTTP11TransportProtocol.sm.getString(
				"org.beltavex.webservices.http.port", 
				serverContext.getPort() + "", "HTTP/1.1"));
		}
	}
	
	protected void prePorocessStopping() throws ObjectOperationException{
		//For http request listener, it has to get out of accept() first.
		//Solution: close the server.
		try{
			serverContext.getServer().close();
			serverContext.setServer(null);
		}catch(IOException iex){
			iex.printStackTrace();
		}
		
		//closing the server makes the blocked accept() throw, which ends process().
	}
	
	public void config(Metaset config) throws ConfigException{
		Metaset socket = config.filter(".\\socket").car();
		
		int port = Integer.parseInt(socket.selector(".\\","port"));
		int acceptCount = Integer.parseInt(socket.selector(".\\","acceptCount"));
			
	
		try {
			serverContext = new ServerContext(port, acceptCount);
		} catch (Exception ex) {
			throw new ConfigException(ex);
		}		
	}
	
	public Object adapt(Object data) {
		return null;
	}
	
	protected void stop(){
	}
}
