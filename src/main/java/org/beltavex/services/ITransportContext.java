package org.beltavex.services;

import java.io.IOException;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.thread.ThreadPoolRunnable;

/**
 * 传输层上下文接口定义
 * 
 *
 */
public interface ITransportContext {

    /**
     * 获取传输协议名称
     * 
     * @return
     */
    public String getTransportProtocolName();

    /**
     * 获取请求传输上下文
     * 
     * @return
     */
    public RequestTransportContext getRequestTransportContext();

    /**
     * 指定请求传输上下文
     * 
     * @param requestTransportContext
     */
    public void setRequestTransportContext(
            RequestTransportContext requestTransportContext);

    /**
     * 获取响应传输上下文
     * 
     * @return
     */
    public ResponseTransportContext getResponseTransportContext();

    /**
     * 指定响应传输上下文
     * 
     * @param responseTransportContext
     */
    public void setResponseTransportContext(
            ResponseTransportContext responseTransportContext);

    /**
     * 请求传输上下文
     * 
     *
     */
    public interface RequestTransportContext {

        /**
         * 获取请求Metaset
         * 
         * @return
         * @throws IOException
         */
        public Metaset getContent() throws IOException;

        /**
         * 获取请求消息内容
         * 
         * @return
         * @throws IOException
         */
        public IAttachment[] getAttachments() throws IOException;
    }

    /**
     * 响应传输上下文
     * 
     *
     */
    public interface ResponseTransportContext {

        /**
         * 指定传输内容
         * 
         * @param content
         */
        public void setContent(Metaset content);

        /**
         * 指定传输消息体
         * 
         * @param attach
         */
        public void setAttachments(IAttachment[] attach);

        /**
         * 获得响应回传线程对象
         * 
         * @return
         */
        public ThreadPoolRunnable getResponseHandler();
    }

}
