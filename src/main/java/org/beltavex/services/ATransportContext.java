/*
 * Stores the request and response transport contexts for a transport implementation, which still
 * has to supply getTransportProtocolName. Both start as null, and the setters replace them without
 * any checks.
 */
package org.beltavex.services;

/**
 * 传输层上下文抽象类
 * 
 *
 */
public abstract class ATransportContext implements ITransportContext {
    /** 请求传输上下文 */
    private RequestTransportContext requestTransportContext;
    /** 响应传输上下文 */
    private ResponseTransportContext responseTransportContext;

    /**
     * 获取请求传输上下文
     */
    @Override
    public RequestTransportContext getRequestTransportContext() {
        // Returns null until setRequestTransportContext has been called.
        return requestTransportContext;
    }

    /**
     * 指定请求传输上下文
     */
    @Override
    public void setRequestTransportContext(
            RequestTransportContext requestTransportContext) {
        this.requestTransportContext = requestTransportContext;
    }

    /**
     * 获取响应传输上下文
     */
    @Override
    public ResponseTransportContext getResponseTransportContext() {
        return responseTransportContext;
    }

    /**
     * 指定响应传输上下文
     */
    @Override
    public void setResponseTransportContext(
            ResponseTransportContext responseTransportContext) {
        this.responseTransportContext = responseTransportContext;
    }
}
