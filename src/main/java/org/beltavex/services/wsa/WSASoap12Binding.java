/*
 * Builds a sample SOAP 1.2 envelope carrying addressing headers and prints it; the binding class
 * itself only forwards its constructors to WSASoapBinding.
 */
package org.beltavex.services.wsa;

import org.beltavex.metaset.QName;
import org.beltavex.services.soap.model.Body;
import org.beltavex.services.soap.model.Envelope;
import org.beltavex.services.soap.model.Header;
import org.beltavex.services.soap.model.SoapAttribute;
import org.beltavex.services.soap.model.SoapQName;

public class WSASoap12Binding extends WSASoapBinding implements IWSASoap12Binding {

    public WSASoap12Binding() {}

    public WSASoap12Binding(String name) { 
        super(name);
    }

    public WSASoap12Binding(QName qName) {
        super(qName);
    }

    public WSASoap12Binding(String namespace, String local) {
        super(namespace, local);
    }
    
    /**
     * Returns a new Envelope on each call: a Header with MessageID, ReplyTo wrapping an Address,
     * To and Action, followed by an empty Body.
     */
    public static Envelope sample() {
		Envelope soapenv = new Envelope("S","Envelope");
        // Elements here get their prefix (S or wsa) as the first constructor argument; the
        // namespace URIs appear only in these two xmlns attributes.
        soapenv.add(new SoapAttribute(new SoapQName("xmlns","S"),"http://www.w3.org/2003/05/soap-envelope"));
        soapenv.add(new SoapAttribute(new SoapQName("xmlns","wsa"),"http://www.w3.org/2005/03/addressing"));
        
        Header soaphead = new Header("S","Header");
        
        MessageID wsamID = new MessageID("wsa","MessageID");
        wsamID.setValue("http://example.com/6B29FC40-CA47-1067-B31D-00DD010662DA");
        soaphead.add(wsamID);
        
        ReplyTo wsart = new ReplyTo("wsa","ReplyTo");
        
            Address wsaad = new Address("wsa","Address");
            wsaad.setValue("http://example.com/business/client1");
            wsart.add(wsaad);  
        // Address goes into ReplyTo before ReplyTo is added to the header, so Address sits one
        // level below the header's other entries.
        soaphead.add(wsart);
        
        To soapto = new To("wsa","To");
        soapto.setValue("http://example.com/fabrikam/Purchasing");
        soaphead.add(soapto);
        
        Action wsaaction = new Action("wsa","Action");
        wsaaction.setValue("http://example.com/fabrikam/SubmitPO");
        soaphead.add(wsaaction);
        soapenv.add(soaphead);
        
        Body soapbody = new Body("S","Body");
        // Body stays childless; WSAFaultUtil's builders look up Body through filter and append a
        // Fault to it.
        soapenv.add(soapbody);
        
        return soapenv;
	}
	
	public static void main(String[] args) {
		Envelope soaptest = WSASoap12Binding.sample();
		System.out.println(soaptest.toXML());
	}
}
