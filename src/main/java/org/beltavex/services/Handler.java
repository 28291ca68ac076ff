package org.beltavex.services;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * 执行处理时的接口定义
 * 
 *
 */
public interface Handler {

    /**
     * 指定执行处理类型
     * 
     * @param type
     */
    public void setType(String type);

    /**
     * 获取执行处理类型
     * 
     * @return
     */
    public String getType();

    /**
     * 获取执行处理头部
     * 
     * @return
     */
    public QName[] getHeaders();

    /**
     * 初始化
     * 
     * @param data
     * @throws Exception
     */
    public void init(Element data) throws Exception;

    /**
     * 销毁
     */
    public void cleanup();

    /**
     * 启动Handler
     * 
     * @param mc
     * @throws Exception
     */
    public void process(IMessageContext mc) throws Exception;

    /**
     * 检查Metaset
     * 
     * @param mc
     * @throws Exception
     */
    public void postProcess(IMessageContext mc) throws Exception;
}
