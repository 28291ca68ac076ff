package org.beltavex.services;

import java.io.ByteArrayOutputStream;

/**
 * 附加消息体接口
 * 
 *
 */
public interface IAttachment {

    /**
     * 获取消息二进制输出
     * 
     * @return
     */
    public abstract ByteArrayOutputStream getAttachoutput();

    /**
     * 指定内容
     * 
     * @param input
     */
    public abstract void setAttachment(byte[] input);

    /**
     * 获取内容
     * 
     * @return
     */
    public abstract byte[] getAttachment();

    /**
     * 获取内容类型
     * 
     * @return
     */
    public abstract String getContentType();

    /**
     * 指定内容类型
     * 
     * @param contentType
     */
    public abstract void setContentType(String contentType);

}
