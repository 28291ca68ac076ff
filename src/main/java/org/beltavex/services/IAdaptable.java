package org.beltavex.services;

/**
 * 动态获取RequestContext数据接口。
 */
public interface IAdaptable {

    /**
     * 获取参数
     * 
     * @param key
     * @return
     */
    Object adapt(Object key);
}
