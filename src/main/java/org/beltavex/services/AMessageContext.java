/*
 * Holds the state every message context shares: request and response Metaset trees, their
 * attachment arrays, the response transport context, the services name and an int status code.
 * Subclasses only have to supply getMessageProtocolName. Each setter stores its argument as given,
 * and each getter hands back the stored reference. clone makes a shallow copy but gives the copy
 * its own request and response Metasets, so edits to one tree stay in one context.
 */
package org.beltavex.services;

import org.beltavex.metaset.Metaset;

/**
 * 消息抽象类
 *
 *
 */
public abstract class AMessageContext implements IMessageContext {
    /** 传输流请求附加消息 */
    private IAttachment[] requestAttachments;
    /** 传输流请求元数据集合 */
    private Metaset requestServices;
    /** 传输流响应附加消息 */
    private IAttachment[] responseAttachments;
    /** 传输流响应元集合 */
    private Metaset responseServices;
    /** 响应传输上下文 */
    private ITransportContext.ResponseTransportContext responseTransportContext;
    /** 请求业务名称 */
    private String servicesName;
    /** 请求状态 */
    private int statusCode;

    /**
     * 获得请求附加数据
     */
    @Override
    public IAttachment[] getRequestAttachments() {
        // Returns the stored array itself, not a copy, so changes a caller makes to its elements
        // are seen through this context.
        return requestAttachments;
    }

    /**
     * 设置请求附加数据
     * @param requestAttachments
     */
    @Override
    public void setRequestAttachments(IAttachment[] requestAttachments) {
        this.requestAttachments = requestAttachments;
    }

    /**
     * 获得请求元数据
     */
    @Override
    public Metaset getRequestServices() {
        return requestServices;
    }

    /**
     * 设置请求元数据
     */
    @Override
    public void setRequestServices(Metaset requestServices) {
        this.requestServices = requestServices;
    }

    /**
     * 获得响应附加数据
     */
    @Override
    public IAttachment[] getResponseAttachments() {
        return responseAttachments;
    }

    /**
     * 制定响应附加数据
     * @param responseAttachments
     */
    @Override
    public void setResponseAttachments(IAttachment[] responseAttachments) {
        this.responseAttachments = responseAttachments;
    }

    /**
     * 获得响应元数据
     */
    @Override
    public Metaset getResponseServices() {
        return responseServices;
    }

    /**
     * 指定响应元数据
     */
    @Override
    public void setResponseServices(Metaset responseServices) {
        this.responseServices = responseServices;
    }

    /**
     * 获得响应传输上下文
     */
    @Override
    public ITransportContext.ResponseTransportContext getResponseTransportContext() {
        return responseTransportContext;
    }

    /**
     * 指定响应传输上下文
     */
    @Override
    public void setResponseTransportContext(
            ITransportContext.ResponseTransportContext responseTransportContext) {
        this.responseTransportContext = responseTransportContext;
    }

    /**
     * 获得请求业务名称
     */
    @Override
    public String getServicesName() {
        return servicesName;
    }

    /**
     * 指定请求业务名称
     */
    @Override
    public void setServicesName(String servicesName) {
        this.servicesName = servicesName;
    }

    /**
     * 获取请求状态
     */
    @Override
    public int getStatusCode() {
        // Reads 0 until setStatusCode is called, because the field is a primitive int with no
        // initializer.
        return statusCode;
    }

    /**
     * 指定请求状态
     */
    @Override
    public void setStatusCode(int status) {
        // Any int is stored; there is no range check here.
        this.statusCode = status;
    }

    /**
     * 克隆消息对象，请求与响应元数据一并克隆
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field by reference, so the attachment arrays, transport
        // context, name and status are shared with the original. Only the two Metasets are
        // replaced below.
        AMessageContext mc = (AMessageContext) super.clone();
        // A null Metaset stays null in the copy instead of being cloned.
        if (requestServices !=null) {
            mc.requestServices = (Metaset) requestServices.clone();
        }

        if (responseServices != null) {
            mc.responseServices = (Metaset) responseServices.clone();
        }

        return mc;
    }
}
