/*
 * Builds a SOAP reply envelope in its constructor and stores it as response services, together
 * with an HTTP reply transport context for the url. The Header gets correlationSets when it is
 * non-null and the transaction set when it is non-empty. The Body gets an element named after the
 * operation with one typed child per params child. Unlike MessageContext's generateSOAP overloads,
 * it does not enqueue itself, and any failure throws IllegalStateException instead of returning
 * false.
 */
package org.beltavex.services;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.protocol.http.HTTPReplyTransportContext;
import org.beltavex.services.runtime.IRuntime;

public class ReplyMessageContext extends MessageContext {

    private String operationName = null;
    private Metaset params = null;
    private Metaset correlationSets = null;
    private String url = null;
    /**
     * Separate from MessageContext's private runtime, which stays null because the no-arg
     * superclass constructor runs.
     */
    private IRuntime runtime;

    public ReplyMessageContext(String operationName, Metaset params,
            Metaset correlationSets, String url, IRuntime runtime,
            Metaset tranContextServicesSet) {

        this.operationName = operationName;
        this.params = params;
        this.correlationSets = correlationSets;
        this.runtime = runtime;
        this.url = url;

        try {

            Metaset response = new Metaset("soapenv", "Envelope");
            response.add(new Attribute(new QName("soapenv", "encodingStyle"),
                    "http://schemas.xmlsoap.org/soap/encoding/"));
            response.add(new Attribute(new QName("xmlns", "soapenv"),
                    "http://schemas.xmlsoap.org/soap/envelope/"));
            response.add(new Attribute(new QName("xmlns", "xsi"),
                    "http://www.w3.org/2001/XMLSchema-instance"));
            response.add(new Attribute(new QName("xmlns", "xsd"),
                    "http://www.w3.org/2001/XMLSchema"));
            response.add(new Attribute(new QName("xmlns", "soapenc"),
                    "http://schemas.xmlsoap.org/soap/encoding/"));

            // Header
            Metaset header = new Metaset("soapenv", "Header");
            // 关联信息
            if (correlationSets != null) {
                header.add(correlationSets);
            }

            // 事务信息
            if (!tranContextServicesSet.isEmpty()) {
                header.add(tranContextServicesSet);
            }

            response.add(header);

            // Body
            Metaset body = new Metaset("soapenv", "Body");

            Metaset res = new Metaset(operationName);

            // params must be non-null. An empty params gives an operation element with no
            // children.
            for (int i = 0; i < params.getChilds().size(); i++) {
                Metaset item = (Metaset) params.getChilds().get(i);
                String value = item.getValue();
                String typeValue = item.selector(".\\", "type");

                // An item named "x" with type "xsd:int" and value "5" becomes an element x with
                // xsi:type xsd:int and text 5.
                Metaset part = new Metaset(item.selector(".\\", "name"));
                part.setValue(value);
                part.add(new Attribute("xsi:type", typeValue));
                res.add(part);
            }

            body.add(res);

            // Set Body
            response.add(body);

            this.setResponseServices(response);

            IObjectPool pool = runtime.getObjectPool("transport", 0);
            HTTPReplyTransportContext httpRept = new HTTPReplyTransportContext(
                    url, pool);
            this.setResponseTransportContext(httpRept);

        } catch (Exception ex) {
            // Any build or pool failure aborts construction, and the operation name is kept in the
            // message.
            throw new IllegalStateException("Unable to build reply message for operation " + operationName, ex);
        }
    }
}
