package org.beltavex.services.thread;

/**
 * 用于编写线程池中的可执行代码
 * 
 * 
 * 
 */
public interface ThreadPoolRunnable {
	/**
	 * 获取初始化数据
	 * @return
	 */
	Object[] getInitData();
	
	/**
	 * 请在这里编写相应的操作
	 * @param params
	 */
	void runIt(Object[] params);
}
