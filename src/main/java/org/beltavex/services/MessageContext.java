/*
 * A SOAP message context that builds SOAP envelopes as its response services and can put itself
 * into the runtime's "message" object pool. The private generateSOAP() creates an empty Envelope
 * with Header and Body. The add helpers find those children and append to them, and
 * putToMessageOUTpool enqueues the context and wakes waiting threads. Each public generateSOAP
 * overload first stores the runtime the pool helper reads, then chains these steps. Most also
 * attach an HTTPReplyTransportContext for a URL. Failures are printed and reported as a false
 * return, not thrown.
 */
package org.beltavex.services;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.protocol.http.HTTPReplyTransportContext;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.soap.model.Body;
import org.beltavex.services.soap.model.Envelope;
import org.beltavex.services.soap.model.Header;
import org.beltavex.services.soap.model.SoapAttribute;
import org.beltavex.services.soap.model.SoapQName;

/**
 * 默认消息上下文定义
 * 
 */
public class MessageContext extends AMessageContext {

    /**
     * Leaves response services and runtime null. Nothing is built or enqueued.
     */
    public MessageContext() {
    }

    /**
     * 根据操作名生成SOAP请求
     * 
     * @param op
     * @param url
     * @param runtime
     */
    public MessageContext(String op, String url, IRuntime runtime) {
        // The boolean result is dropped, so a failed build is only printed and the object is still
        // created.
        generateSOAP(op, url, runtime);
    }

    public MessageContext(String operationName, Metaset params,
            Metaset correlationSets, String url, IRuntime runtime,
            Metaset tranContextServicesSet) {
        // As above, a false result is ignored, so callers cannot tell from construction whether
        // the message was enqueued.
        generateSOAP(operationName, params, correlationSets, url, runtime,
                tranContextServicesSet);
    }

    /**
     * Set by every public generateSOAP before putToMessageOUTpool reads it, and null until then.
     */
    private IRuntime runtime = null;

    /**
     * 获取消息协议名称
     */
    @Override
    public String getMessageProtocolName() {
        return "SOAP";
    }

    /**
     * 生成空的SOAP信封（含Header和Body）作为响应内容
     * 
     * @return
     */
    private boolean generateSOAP() {
        boolean result = false;
        try {

            // Replaces any earlier response services with a new empty envelope.
            Envelope env = new Envelope("soapenv", "Envelope");

            env.add(new SoapAttribute(new SoapQName("xmlns", "soapenv"),
                    "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new SoapAttribute(new SoapQName("xmlns", "xsi"),
                    "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new SoapAttribute(new SoapQName("xmlns", "xsd"),
                    "http://www.w3.org/2001/XMLSchema"));
            env.add(new SoapAttribute(new SoapQName("xmlns", "soapenc"),
                    "http://schemas.xmlsoap.org/soap/encoding/"));

            // Header
            Header head = new Header("soapenv", "Header");
            env.add(head);

            // Body
            Body body = new Body("soapenv", "Body");
            env.add(body);

            // Must happen before the add helpers run, because they look up Header and Body inside
            // the response services.
            super.setResponseServices(env);

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 添加Soap头部信息
     * 
     * @param hElement
     * @return
     */
    private boolean addSoapHeaderElement(Metaset hElement) {
        boolean result = false;
        try {
            // A null element is skipped but still returns true, so callers can pass optional
            // header or body parts.
            if (hElement != null) {
                // If the lookup finds nothing usable or the child is not a Header, the exception
                // is caught, printed and reported as false.
                Header head = (Header) super.getResponseServices().filter(
                        ".\\Header").getChilds().get(0);

                head.add(hElement);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 添加Soap体部信息
     * 
     * @param bElement
     * @return
     */
    private boolean addSoapBodyElement(Metaset bElement) {
        boolean result = false;
        try {
            if (bElement != null) {
                Body body = (Body) super.getResponseServices().filter(
                        ".\\Body").getChilds().get(0);

                body.add(bElement);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 将Soap消息放到消息输出池
     * 
     * @return
     */
    private boolean putToMessageOUTpool() {
        boolean result = false;
        try {

            // If runtime is null, the call throws and the method returns false.
            IObjectPool msgOutputPool = runtime.getObjectPool("message", 1);

            // notifyAll is only legal while holding the pool's monitor. Doing put and notify
            // inside one block also wakes waiting consumers only after the message is in.
            synchronized (msgOutputPool) {
                msgOutputPool.put(this);
                msgOutputPool.notifyAll();
            }

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * 将请求的消息克隆
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Adds nothing to AMessageContext.clone. The runtime reference is shared with the copy.
        MessageContext mc = (MessageContext) super.clone();

        return mc;
    }

    /**
     * 生成header和body部分添加到SoapEvelope中
     * 
     * @param head
     * @param body
     * @param runtime
     * @return
     */
    public boolean generateSOAP(Header head, Body body, IRuntime runtime) {
        boolean result = false;
        this.runtime = runtime;
        try {
            // The && chain runs the steps in order and stops at the first false. For example, a
            // failed header add means the body is never added and nothing is enqueued.
            if (generateSOAP() && addSoapHeaderElement(head)
                    && addSoapBodyElement(body) && putToMessageOUTpool()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 生成header和body部分添加到SoapEvelope中
     * 
     * @param head
     * @param body
     * @param url
     * @param runtime
     * @return
     */
    public boolean generateSOAP(Header head, Body body, String url,
            IRuntime runtime) {
        boolean result = false;
        this.runtime = runtime;
        try {
            if (generateSOAP() && addSoapHeaderElement(head)
                    && addSoapBodyElement(body)) {
                // The transport context is set only after the envelope is complete, and the
                // message is enqueued after that, so a consumer taking it from the pool finds the
                // context already in place.
                IObjectPool pool = this.runtime.getObjectPool(
                        "transport", 0);
                HTTPReplyTransportContext httpRept = new HTTPReplyTransportContext(
                        url, pool);
                this.setResponseTransportContext(httpRept);

                if (putToMessageOUTpool()) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 生成响应SOAP文档写入mc，并将mc放入消息输出池
     * 
     * @param mc
     * @param operationName
     * @param params
     * @param correlationSets
     * @param runtime
     * @return
     */
    public boolean generateSOAP(MessageContext mc, String operationName,
            Metaset params, Metaset correlationSets, IRuntime runtime) {
        // Starts true and writes the envelope into mc, not this. Only this.runtime changes here. A
        // pool failure is printed and returns false.
        boolean result = true;
        this.runtime = runtime;
        try {

            Envelope env = new Envelope("soapenv", "Envelope");
            env.add(new SoapAttribute(new SoapQName("xmlns", "soapenv"),
                    "http://schemas.xmlsoap.org/soap/envelope/"));
            env.add(new SoapAttribute(new SoapQName("xmlns", "xsi"),
                    "http://www.w3.org/2001/XMLSchema-instance"));
            env.add(new SoapAttribute(new SoapQName("xmlns", "xsd"),
                    "http://www.w3.org/2001/XMLSchema"));
            env.add(new SoapAttribute(new SoapQName("xmlns", "soapenc"),
                    "http://schemas.xmlsoap.org/soap/encoding/"));

            // Header
            Header head = new Header("soapenv", "Header");

            // 关联信息
            if (correlationSets != null) {
                head.add(correlationSets);
            }

            env.add(head);

            // Body
            Body body = new Body("soapenv", "Body");

            // For operation "add" with two params children, this gives one addResponse element
            // holding two addReturn elements.
            Metaset res = new Metaset(operationName + "Response");

            // A null params throws, which is caught and returns false. An empty params gives an
            // empty response element.
            for (int i = 0; i < params.getChilds().size(); i++) {
                Metaset item = (Metaset) params.getChilds().get(i);
                String value = item.getValue();
                // Takes the attribute at index 1 as the type. An item with fewer than two
                // attributes, or a non-Attribute there, throws and makes the result false.
                Attribute type = (Attribute) item.getAttributes().get(1);
                String typeValue = type.getValue();

                Metaset part = new Metaset(operationName + "Return");
                part.setValue(value);
                part.add(new Attribute("xsi:type", typeValue));
                res.add(part);
            }
            body.add(res);
            env.add(body);

            mc.setResponseServices(env);

            // A separate try, so a pool failure leaves the envelope already set on mc and returns
            // false.
            try {
                IObjectPool msgOutputPool = this.runtime.getObjectPool(
                        "message", 1);
                synchronized (msgOutputPool) {
                    msgOutputPool.put(mc);
                    msgOutputPool.notifyAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 根据消息上下文内容，生成SOAP协议文档
     * 
     * @param operationName
     * @param params
     * @param correlationSets
     * @param url
     * @param runtime
     * @param tranContextServicesSet
     */
    public boolean generateSOAP(String operationName, Metaset params,
            Metaset correlationSets, String url, IRuntime runtime,
            Metaset tranContextServicesSet) {
        // The header and body helpers' return values are ignored, so the result is true unless an
        // exception escapes or the pool insert fails. A null params throws and returns false.
        boolean result = false;

        this.runtime = runtime;
        try {
            // The boolean results of these steps are not checked, as the comment above notes.
            generateSOAP();

            // Either header part may be null, because the helper skips null.
            addSoapHeaderElement(correlationSets);

            addSoapHeaderElement(tranContextServicesSet);

            // SoapMessage系统消息
            Metaset res = new Metaset(operationName);

            for (int i = 0; i < params.getChilds().size(); i++) {
                Metaset item = (Metaset) params.getChilds().get(i);
                String value = item.getValue();
                // Each item's element name and xsi:type both come from selector lookups of "name"
                // and "type" on that item. Its value is copied as-is.
                String typeValue = item.selector(".\\", "type");

                Metaset part = new Metaset(item.selector(".\\", "name"));
                part.setValue(value);
                part.add(new Attribute("xsi:type", typeValue));
                res.add(part);
            }

            addSoapBodyElement(res);

            IObjectPool pool = this.runtime.getObjectPool(
                    "transport", 0);
            HTTPReplyTransportContext httpRept = new HTTPReplyTransportContext(
                    url, pool);
            // Set before enqueuing, so the pooled message already carries its transport context.
            this.setResponseTransportContext(httpRept);

            if (putToMessageOUTpool()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 生成SOAP请求
     * 
     * @param operationName
     * @param url
     * @param runtime
     * @return
     */
    public boolean generateSOAP(String operationName, String url,
            IRuntime runtime) {
        boolean result = false;

        this.runtime = runtime;
        try {
            // Builds the same single param0 "testuser" request as ClientOUTMessageContext, but in
            // an envelope without the encodingStyle attribute, and this path also enqueues it.
            generateSOAP();
            Metaset operation = new Metaset(operationName);
            Metaset parameter = new Metaset("param0");

            // Uses the metaset QName and Attribute types, while the envelope itself is built from
            // the SOAP model types.
            parameter.add(new Attribute(new QName("xsi", "type"), "xsd:string")); // Type
                                                                                  // attribute
            parameter.setValue("testuser");
            operation.add(parameter);

            addSoapBodyElement(operation);
            IObjectPool pool = this.runtime.getObjectPool(
                    "transport", 0);
            HTTPReplyTransportContext httpRept = new HTTPReplyTransportContext(
                    url, pool);
            this.setResponseTransportContext(httpRept);

            if (putToMessageOUTpool()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

}
