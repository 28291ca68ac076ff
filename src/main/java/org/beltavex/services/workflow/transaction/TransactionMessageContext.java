/*
 * Builds SOAP envelopes that carry a BTP message in the header next to a TransactionID element,
 * with a fixed placeholder string in the body. The constructor builds one and stores it as this
 * message context's response. The static GetResponse builds the same structure and returns it;
 * MessageProxy sends it as a request, and WorkflowTransactionManager sets it as a response.
 * Receivers read the txid and the message back by filtering the header for TransactionID and
 * message.
 */
package org.beltavex.services.workflow.transaction;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.MessageContext;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.transaction.util.BTPUtil;

public class TransactionMessageContext extends MessageContext{
	// SOAP Body Operation Wrapper Element Name
	private String operationName = "messages";
	private Metaset params = null;
	private String TxId = null;
	private String BtpMsg = null;
	private String url = null;
	private IRuntime runtime;
	
	
	public TransactionMessageContext(String txid,String btpm,String url ,IRuntime runtime){
		TxId = txid;
		BtpMsg = btpm;
		this.url = url;
		this.runtime = runtime;
        try{
        	// SOAP ENVELOPE Element
        	Metaset response = new Metaset("SOAP-ENV","Envelope");
        	// Declares the SOAP-ENV, xsi, xsd and soapenc prefixes on the envelope so that the
        	// header and the body's xsi:type attribute can use them.
        	response.add(new Attribute(new QName("xmlns","SOAP-ENV"),"http://schemas.xmlsoap.org/soap/envelope/"));        	
        	response.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));        	
        	response.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));        	
        	response.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
        	
            // SOAP Header Element
        	Metaset header = new Metaset("SOAP-ENV","Header"); 
        	
        	Metaset txid_s = new Metaset("TransactionID");
        	txid_s.setValue(TxId);
        	
        	Metaset btpm_s = new Metaset("btp:message");
        	// BTPUtil.toServicesSet turns the BTP message string into a Metaset, which becomes the
        	// only child of btp:message; receivers take it back out with car().
        	Metaset msg_s = BTPUtil.toServicesSet(BtpMsg);
        	btpm_s.add(msg_s);
        	
        	header.add(txid_s);
        	header.add(btpm_s);
        	
        	response.add(header);
        	
        	// SOAP Body Element
        	Metaset body = new Metaset("SOAP-ENV","Body");
        	Metaset res = new Metaset(operationName);
	        Metaset part = new Metaset(operationName);
	        {
		        // The body holds only a fixed string part typed xsd:string; the BTP content
		        // travels in the header alone.
		        part.setValue("HelloWorld!");
		        part.add(new Attribute("xsi:type","xsd:string"));
		        
		        res.add(part);
		        body.add(res);
		        
		        response.add(body);     
	        }
	        // Stores the built envelope as this context's response; an exception thrown above is
	        // printed and skips this call.
	        setResponseServices(response);     
	        
	        /* Get the HTTP Transport Object Pool. */
	        runtime.getObjectPool("transport", 0);
        }
            
        catch(Exception ex) {
            ex.printStackTrace();
        }
	}
	
	/**
	 * Builds the same envelope as the constructor but returns it instead of storing it; if an
	 * attribute or the BTP conversion throws, the trace is printed and the partly built envelope
	 * is still returned.
	 */
	public static Metaset GetResponse(String txid,String btpm)
	{
        Metaset response = new Metaset("SOAP-ENV","Envelope");
        try{
        	response.add(new Attribute(new QName("xmlns","SOAP-ENV"),"http://schemas.xmlsoap.org/soap/envelope/"));        	
        	response.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));        	
        	response.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));        	
        	response.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
        	
        	Metaset header = new Metaset("SOAP-ENV","Header"); 
        	
        	Metaset txid_s = new Metaset("TransactionID");
        	txid_s.setValue(txid);
        	
        	Metaset btpm_s = new Metaset("btp:message");
        	Metaset msg_s = BTPUtil.toServicesSet(btpm);
        	btpm_s.add(msg_s);
        	
        	header.add(txid_s);
        	header.add(btpm_s);
        	
        	response.add(header);
        	
        	// SOAP Body Element
        	Metaset body = new Metaset("SOAP-ENV","Body");
        	// Uses the literal "messages", the same value the constructor takes from
        	// operationName.
        	Metaset res = new Metaset("messages");
	        Metaset part = new Metaset("messages");
	        {
		        part.setValue("HelloWorld!");
		        part.add(new Attribute("xsi:type","xsd:string"));
		        
		        res.add(part);
		        body.add(res);
		        
		        response.add(body);     
	        }
	    }catch(Exception ex)
	    {
	            ex.printStackTrace();
	    }
		return response;
	}
}
