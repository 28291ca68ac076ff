package org.beltavex.services.wsa;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.soap.model.Code;
import org.beltavex.services.soap.model.Detail;
import org.beltavex.services.soap.model.FaultCode;
import org.beltavex.services.soap.model.FaultString;
import org.beltavex.services.soap.model.Reason;
import org.beltavex.services.soap.model.SoapAttribute;
import org.beltavex.services.soap.model.SoapQName;
import org.beltavex.services.soap.model.SubCode;
import org.beltavex.services.soap.model.Text;
import org.beltavex.services.soap.model.Value;

/**
 * Builds WS-Addressing fault elements and appends them to the Body of an envelope, built or
 * parsed. Fault takes the envelope's prefix, and in SOAP 1.2 so do the elements inside it. Each
 * call appends a new Fault and never replaces one already there.
 */
public final class WSAFaultUtil {
    
	/* The five WS-Addressing fault types */  
	public static final String invMessAdProp 	 = "wsa:InvalidMessageAddressingProperty";
	public static final String invAddPropReq 	 = "wsa:MessageAddressingPropertyRequired";
	public static final String invDestUnreach    = "wsa:DestinationUnreachable";		
	public static final String invActNotSupp 	 = "wsa:ActionNotSupported";
	public static final String invEndponitUnavail= "wsa:EndpointUnavailable";


	/**
	 * faultType should be one of the five constants above. Any other value, including null, adds
	 * nothing and only prints a message.
	 */
	public static final void setFaultCode(Metaset env, String soapVersion, String faultType) {

		if(WSAddressingUtil.S.equals(soapVersion)){
			setFaultCodeSoap12(env, faultType);
		} else {
			setFaultCodeSoap11(env, faultType);
		}			
	
	}

	/**
	 * Matches faultType with equals, so a null faultType falls through to the final else. The
	 * subcode written is the prefixed constant itself, e.g. "wsa:ActionNotSupported".
	 */
	public static final void setFaultCodeSoap11(Metaset env, String faultType) {
								
		if(invMessAdProp.equals(faultType)) {
			setFaultCodeSoap11ByType(env, invMessAdProp, "A message addressing property is not valid and the message cannot be processed.");	    
	    } else if ( invAddPropReq.equals(faultType)){
	    	setFaultCodeSoap11ByType(env, invAddPropReq, "A required message addressing property is not present."); 
	    
	    } else if ( invDestUnreach.equals(faultType)){
	    	setFaultCodeSoap11ByType(env, invDestUnreach, "No route can be determined to reach [destination].");
	    
	    } else if ( invActNotSupp.equals(faultType)){
	    	setFaultCodeSoap11ByType(env, invActNotSupp, "The [action] cannot be processed at the receiver."); 
	    
	    } else if ( invEndponitUnavail.equals(faultType)){
	    	setFaultCodeSoap11ByType(env, invEndponitUnavail, "The endpoint is unable to process the message at this time."); 
	    
	    } else{
	    	System.out.println("WSAFaultUtil.setFaultCodeSoap11(): Impossible path, and do nothing"); 
	    }
		
		
		
	}
	
	/**
	 * SOAP 1.1 layout. faultcode carries the subcode and faultstring carries the reason, tagged
	 * xml:lang="en".
	 */
	public static final void setFaultCodeSoap11ByType(Metaset env, String subcode, String reason) {
	
		WsaFaultSoap11 fault = new WsaFaultSoap11(env.getNamespace(), "Fault");
		
		FaultCode fc = new FaultCode("faultcode");
		fc.setValue(subcode);
		fault.add(fc);
		
		FaultString fs = new FaultString("faultstring");
		fs.setValue(reason);
		fs.add(new SoapAttribute(new SoapQName("xml","lang"),"en"));
		fault.add(fs);
		
		Metaset body = env.filter(".\\Body").car();
		body.add(fault);
		

	}
	
	/**
	 * Only EndpointUnavailable is reported as Receiver; the other four are Sender. The reason
	 * and detail texts are bracketed placeholders and are passed through unfilled.
	 */
	public static final void setFaultCodeSoap12(Metaset env, String faultType) {
		
		
		if(invMessAdProp.equals(faultType)) {
			setFaultCodeSoap12ByType(env, "S:Sender", invMessAdProp, 
					"A message addressing property is not valid and the message cannot be processed.", 
					"[invalid property]");	    
	    } else if ( invAddPropReq.equals(faultType)){
	    	setFaultCodeSoap12ByType(env, "S:Sender", invAddPropReq,
	    			"A required message addressing property is not present.", 
	    			"[Missing Property QName]"); 
	    
	    } else if ( invDestUnreach.equals(faultType)){
	    	setFaultCodeSoap12ByType(env, "S:Sender", invDestUnreach,
	    			"No route can be determined to reach [destination].",
	    			"empty");
	    
	    } else if ( invActNotSupp.equals(faultType)){
	    	setFaultCodeSoap12ByType(env, "S:Sender", invActNotSupp, 
	    			"The [action] cannot be processed at the receiver.", 
	    			"[action]"); 
	    
	    } else if ( invEndponitUnavail.equals(faultType)){
	    	setFaultCodeSoap12ByType(env, "S:Receiver", invEndponitUnavail,
	    			"The endpoint is unable to process the message at this time.",
	    			"<wsa:RetryAfter>[xs:NonNegativeInteger]</wsa:RetryAfter>");
	    
	    } else{
	    	System.out.println("WSAFaultUtil.setFaultCodeSoap11(): Impossible path, and do nothing"); 
	    }
		
		
		
	}
	
	/**
	 * SOAP 1.2 layout. Code/Value holds the envelope's prefix followed by code's part from the
	 * colon on (":Sender" or ":Receiver"), Code/Subcode/Value holds subcode, Reason/Text holds
	 * reason with xml:lang, and Detail holds detail. They are added in that order.
	 */
	public static final void setFaultCodeSoap12ByType(Metaset env, String code, String subcode, String reason, String detail) {
		
		String S = env.getNamespace();
		WsaFaultSoap12 fault = new WsaFaultSoap12(S, "Fault");
		
		Code fcode = new Code (S, "Code");
		
		Value value = new Value(S, "Value");
		value.setValue(S + code.substring(code.indexOf(':')));
		fcode.add(value);
		
		SubCode scode = new SubCode(S, "Subcode");
		Value valuesub = new Value(S, "Value");
		valuesub.setValue(subcode);			
		scode.add(valuesub);
		
		// The Subcode is nested inside Code, after the Value.
		fcode.add(scode);
		
		fault.add(fcode);
		
		Reason rea = new Reason(S, "Reason");
		Text text = new Text(S, "Text");
		text.add(new SoapAttribute(new SoapQName("xml","lang"),"en"));
		text.setValue(reason);
		rea.add(text);
		
		fault.add(rea);
		
		Detail det = new Detail(S, "Detail");
		det.setValue(detail);
		fault.add(det);
		
		Metaset body = env.filter(".\\Body").car();
		body.add(fault);
		
	}
}
