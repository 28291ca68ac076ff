/*
 * Sends a Metaset as XML in a request body over a URLConnection and parses the whole text reply
 * back into a Metaset. The string overload builds the URL and delegates to the URL overload. An
 * I/O failure, a malformed URL and an empty reply each yield null rather than an exception.
 */
package org.beltavex.services.protocol.client.http;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.MetasetParser;
import org.beltavex.services.protocol.client.ICallClient;

public class HttpCallClient implements ICallClient {
	public HttpCallClient(){	
	}
	public Metaset call(URL service, Metaset input) {
		StringBuffer document = new StringBuffer();
		URLConnection con = null;
		OutputStream out = null;
		BufferedReader reader = null;
		try { 	
			con=service.openConnection(); 
			// Output must be enabled before getOutputStream is called; for an http URL this also
			// turns the request into a POST.
			con.setDoOutput (true); //allows us to send data
      		con.setDoInput(true); //allows us to recieve data
    		con.connect(); 		  //start connection
      		out =con.getOutputStream(); 
      		out.write(input.toXML().getBytes());
      		out.flush();
      		// Reading the input after the body is flushed is what completes the exchange; each
      		// line gets a single "\n" added back, so CRLF endings in the reply become LF.
      		reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
      		String line = null;
      		while ((line = reader.readLine()) != null) { 
      			document.append(line + "\n"); // Collect each line 
      		}
      		out.close();
      		reader.close();
      		
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// These close the streams again on both the normal and the failure path; closeQuietly
			// skips null, so a failure before a stream was opened needs no special case.
			closeQuietly(out);
			closeQuietly(reader);
		}// try
		// A reply with headers but no body lines leaves the buffer at length 0, and the call
		// returns null instead of parsing.
		if(document.length()==0)
			try {
				throw new HttpCallClientException();
			} catch (HttpCallClientException e1) {
				e1.printStackTrace();
				return null;
			}
        //parse the response document 
        Metaset resm = MetasetParser.getInstance().parse(new ByteArrayInputStream(document.toString().getBytes()));
        return resm; 
		
			
		
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Metaset call(String service, Metaset input) {
		Metaset resm = null;
		URL url;
		try {
			url = new URL(service);
			resm = call(url,input);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return resm;
			
		
	}

}
