/*
 * Constants shared by the addressing classes: namespace URIs for SOAP 1.1, SOAP 1.2, addressing,
 * its WSDL extension and XML Schema, plus feature identifiers.
 */
package org.beltavex.services.wsa;

public final class WSAddressingUtil {

    public static final boolean Debug = true;

    /**
     * WSAFaultUtil.setFaultCode picks the SOAP 1.2 layout only when soapVersion equals this URI;
     * S11, null or any other string gets the SOAP 1.1 layout.
     */
    public static final String S = "http://www.w3.org/2003/05/soap-envelope";
    public static final String S11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String wsa = "http://www.w3.org/2005/03/addressing";
    public static final String wswa = "http://www.w3.org/2005/03/addressing/wsdl";
    public static final String xs = "http://www.w3.org/2001/XMLSchema";
    
    /**
     * Each feature identifier is the wsa URI followed by /feature/ and a name.
     */
    public static final String destination = "http://www.w3.org/2005/03/addressing/feature/Destination";
    public static final String sourceendpoint = "http://www.w3.org/2005/03/addressing/feature/SourceEndpoint";
    public static final String replyendpoint = "http://www.w3.org/2005/03/addressing/feature/ReplyEndpoint";
    public static final String faultendpoint = "http://www.w3.org/2005/03/addressing/feature/FaultEndpoint";
    public static final String messageId = "http://www.w3.org/2005/03/addressing/feature/MessageId";
    public static final String relationship = "http://www.w3.org/2005/03/addressing/feature/Relationship";
    public static final String referenceparameters = "http://www.w3.org/2005/03/addressing/feature/ReferenceParameters";
    public static final String action = "http://www.w3.org/2005/03/addressing/feature/Action";

}
