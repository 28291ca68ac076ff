/*
 * Defines a thread-pool task that produces objects and must be handed, through setReceiver, the
 * object pool that receives them.
 */
package org.beltavex.services.thread;

import org.beltavex.services.pool.IObjectPool;

/**
 * 为生产者产生对象的线程，必须实现setReceiver设置当前决策者 要获取对象内容，请在getInitData中结合相对顺序获取数据
 * 
 * 
 * 
 */
public interface ObjectProducerThreadPoolRunnable extends ThreadPoolRunnable {
	void setReceiver(IObjectPool receiver);
}
