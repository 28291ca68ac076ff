package org.beltavex.services.soap.model;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * <code>Fault</code>
 *
 */
public class Fault extends Metaset {
	/**
	 * Adds no state of its own; every constructor delegates to the matching Metaset constructor.
	 */
	public Fault() {
		super();
	}
	public Fault(String defaultName) {
		super(defaultName);
	}
	public Fault(QName defaultQName) {
		super(defaultQName);
	}
	public Fault(String namespace, String name) {
		super(namespace,name);
	}

	/**
	 * The answer to a request that could not be served: a SOAP 1.1 envelope whose Body holds one
	 * Fault with the given faultcode (e.g. "soapenv:Server") and faultstring.
	 */
	public static Envelope envelope(String faultcode, String faultstring) {
		Envelope env = new Envelope("soapenv", "Envelope");
		env.add(new SoapAttribute(new SoapQName("xmlns", "soapenv"),
				"http://schemas.xmlsoap.org/soap/envelope/"));
		env.add(new Header("soapenv", "Header"));
		Body body = new Body("soapenv", "Body");
		Fault fault = new Fault("soapenv", "Fault");
		FaultCode code = new FaultCode("faultcode");
		code.setValue(faultcode);
		fault.add(code);
		FaultString text = new FaultString("faultstring");
		text.setValue(faultstring);
		fault.add(text);
		body.add(fault);
		env.add(body);
		return env;
	}
}
