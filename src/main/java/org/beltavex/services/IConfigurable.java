/*
 * Lets a component apply its settings from a Metaset tree.
 */
package org.beltavex.services;

import org.beltavex.metaset.Metaset;

/**
 * 配置实现接口
 * 
 *
 */
public interface IConfigurable {
    void config(Metaset config) throws ConfigException;
}
