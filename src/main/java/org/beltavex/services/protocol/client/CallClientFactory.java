package org.beltavex.services.protocol.client;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.IConfigurable;
import org.beltavex.services.protocol.client.http.HttpCallClient;

/**
 * This is factory which generate concrete calllient according to properties
 */
public class CallClientFactory implements IConfigurable {
	private static String protocol = "HTTP";
	private static ICallClient callClient= null;
	public static ICallClient CreatCallClientFactory(){
		if(protocol.equals("HTTP")){
			HttpCallClient httpCallClient= new HttpCallClient();
			callClient = httpCallClient;
		}
		return callClient;
	}
	public void config(Metaset config) throws ConfigException {
		// the protocol is always HTTP
		protocol ="HTTP";
	}
}
