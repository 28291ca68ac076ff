package org.beltavex.services.protocol.client;

import java.net.URL;

import org.beltavex.metaset.Metaset;

public interface ICallClient {
	/***
	 * Make a service invocation. Assume that there is a web application intance running
	 * and can access the service there.
	 * @param 	service	The URL of service end point. The URL should be written in 
	 * 			<Code>http://host:port/path</Code> format.
	 * @param 	input The request message. It should contains all information that the service
	 * 			definition wants.
	 * @return  The response message of the invocation.
	 */
	public Metaset call(URL service, Metaset input);
	public Metaset call(String service,Metaset input);
}
