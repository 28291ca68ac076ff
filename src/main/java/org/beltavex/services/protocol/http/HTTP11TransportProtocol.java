/*
 * Runs the HTTP transport. config reads the enabled flag and builds an HTTPRequestListener over
 * the pools held by the superclass, start runs that listener on a new named thread, and stop calls
 * terminate on it. The running flag guards both, so a repeated start or stop does nothing and a
 * disabled protocol never starts. config must run before start or stop so that the listener
 * exists. adapt turns response contexts into HTTPResponseProcessor objects.
 */
package org.beltavex.services.protocol.http;

import java.util.logging.Logger;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.IConfigurable;
import org.beltavex.services.locale.StringManager;
import org.beltavex.services.protocol.ProtocolDescriptor;
import org.beltavex.services.protocol.TransportProtocol;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.thread.Terminatable;

public class HTTP11TransportProtocol extends TransportProtocol {

	public HTTP11TransportProtocol(){
		
	}

	/**
	 * Package-visible so that HTTPRequestListener can log its port through this logger and string
	 * manager.
	 */
	static Logger log = Logger.getLogger(IRuntime.class.getName());
    static StringManager sm = StringManager.getManager("org.beltavex.services.locale");
    
    Terminatable request = null;
    
    public void config(Metaset config) throws ConfigException {
    	
        ProtocolDescriptor descriptor = new ProtocolDescriptor();
        descriptor.setName(config.selector(".\\","name"));
        descriptor.setVersion(config.selector(".\\","version"));
        descriptor.setDescription(config.selector(".\\","description"));

        // Only the exact value "false" disables the protocol; a missing element, "FALSE" or any
        // other text leaves it enabled.
        String enabled = config.selector(".\\","enabled");
        if (enabled != null && enabled.equals("false")) {
        	this.setEnabled(false);
        } else {
        	this.setEnabled(true);
        }

       	// The listener copies the pool references when it is built, so setThreadPool and
       	// setTransportInputPool must be called before config.
       	request = new HTTPRequestListener(getTransportInputPool(), getThreadPool());

        // The listener's config reads the socket port and accept count from these same settings
        // and fails with ConfigException if the server cannot be created.
        if (request instanceof IConfigurable){
        	((IConfigurable)request).config(config);
        }
    }
		
	public Object adapt(Object obj) {
		if (obj instanceof HTTPTransportContext.HTTPResponseContext) 
			return new HTTPResponseProcessor((HTTPTransportContext.HTTPResponseContext)obj);
		else
			return null;
	}

	public void start() {
        if(isEnabled() && !isRunning()){
        	Thread t = new Thread(request);
        	t.setName("HTTP Transport Listener");
        	t.start();
        	this.setRunning(true);
        }		
	}

	public void stop() {
        if (isEnabled() && isRunning()){
        	request.terminate();
        	this.setRunning(false);
        }
	}
}
