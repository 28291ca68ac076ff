/*
 * Builds an outbound SOAP message context that points at a URL. One constructor takes a ready
 * Metaset as the response content. The other builds an Envelope whose Body holds an element named
 * after the operation, with one string parameter param0 set to "testuser". Both then attach an
 * HTTPReplyTransportContext built from the url and the runtime's "transport" object pool. Any
 * failure is rethrown as a RuntimeException.
 */
package org.beltavex.services;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.protocol.http.HTTPReplyTransportContext;
import org.beltavex.services.runtime.IRuntime;

public class ClientOUTMessageContext extends MessageContext {
    private String operationName = null;
    private String url = null;
    /**
     * Separate from MessageContext's private runtime field, which these constructors leave null
     * because they use its no-arg constructor.
     */
    private IRuntime runtime;

    /**
     * Any exception is rethrown as a RuntimeException, so no context is left without response
     * services or a transport context.
     */
    public ClientOUTMessageContext(Metaset content, String url, IRuntime runtime) {
        this.runtime = runtime;
        this.url = url;

        try {
            this.setResponseServices(content);
            // The pool is requested only after the content is stored. If this throws, the
            // constructor fails, so no half-built object is returned.
            IObjectPool pool = runtime.getObjectPool("transport", 0);
            HTTPReplyTransportContext httpRept = new HTTPReplyTransportContext(url, pool);
            this.setResponseTransportContext(httpRept);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public ClientOUTMessageContext(String operationName, String url, IRuntime runtime) {

        this.operationName = operationName;
        this.runtime = runtime;
        this.url = url;

        try {

            // The envelope is saved with setResponseServices, not setRequestServices. Unlike
            // MessageContext.generateSOAP(), it also gets a soapenv encodingStyle attribute.
            Metaset request = new Metaset("soapenv", "Envelope");
            request.add(new Attribute(new QName("soapenv", "encodingStyle"), "http://schemas.xmlsoap.org/soap/encoding/"));
            request.add(new Attribute(new QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
            request.add(new Attribute(new QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
            request.add(new Attribute(new QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
            request.add(new Attribute(new QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));

            // Header
            Metaset header = new Metaset("soapenv", "Header");
            request.add(header);

            // Body
            Metaset body = new Metaset("soapenv", "Body");

            Metaset operation = new Metaset(operationName);
            Metaset parameter = new Metaset("param0");
            parameter.add(new Attribute(new QName("xsi", "type"), "xsd:string"));
            // The value is fixed, whatever operation is named.
            parameter.setValue("testuser");
            operation.add(parameter);
            body.add(operation);
            // Set Body
            request.add(body);

            this.setResponseServices(request);

            IObjectPool pool = runtime.getObjectPool("transport", 0);
            HTTPReplyTransportContext httpRept = new HTTPReplyTransportContext(url, pool);
            this.setResponseTransportContext(httpRept);

        } catch (Exception ex) {
            // Checked exceptions from Metaset building and pool lookup are wrapped so the
            // constructor can stay unchecked.
            throw new RuntimeException(ex);
        }
    }

}
