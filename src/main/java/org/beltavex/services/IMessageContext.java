package org.beltavex.services;

import org.beltavex.metaset.Metaset;

/**
 * 消息上下文接口
 * 
 *
 */
public interface IMessageContext extends Cloneable {
    /** 无法创建实例 */
    public static final int CAN_NOT_CREATE_INSTANCE = 1;

    /**
     * 获取消息协议名称
     * 
     * @return
     */
    public String getMessageProtocolName();

    /**
     * 获取状态
     * 
     * @return
     */
    public int getStatusCode();

    /**
     * 设置状态
     * 
     * @param statusCode
     */
    public void setStatusCode(int statusCode);

    /**
     * 获取业务名称
     * 
     * @return
     */
    public String getServicesName();

    /**
     * 指定业务名称
     * 
     * @param servicesName
     */
    public void setServicesName(String servicesName);

    /**
     * 获得请求数据流
     * 
     * @return
     */
    public Metaset getRequestServices();

    /**
     * 指定请求数据流
     * 
     * @param requestServices
     */
    public void setRequestServices(Metaset requestServices);

    /**
     * 获取响应数据
     * 
     * @return
     */
    public Metaset getResponseServices();

    /**
     * 指定响应数据
     * 
     * @param responseServices
     */
    public void setResponseServices(Metaset responseServices);

    /**
     * 获取请求附加内容
     * 
     * @return
     */
    public IAttachment[] getRequestAttachments();

    /**
     * 指定请求附加内容
     * 
     * @param requestAttachments
     */
    public void setRequestAttachments(IAttachment[] requestAttachments);

    /**
     * 获取响应附加内容
     * 
     * @return
     */
    public IAttachment[] getResponseAttachments();

    /**
     * 指定响应附加内容
     * 
     * @param responseAttachments
     */
    public void setResponseAttachments(IAttachment[] responseAttachments);

    /**
     * 获取响应传输上下文
     * 
     * @return
     */
    public ITransportContext.ResponseTransportContext getResponseTransportContext();

    /**
     * 指定响应传输上下文
     * 
     * @param responseTransportContext
     */
    public void setResponseTransportContext(
            ITransportContext.ResponseTransportContext responseTransportContext);

    /**
     * 消息内容克隆
     * 
     * @return
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException;
}
