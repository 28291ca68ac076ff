package org.beltavex.services.workflow.management;

import org.beltavex.services.workflow.runtime.WSWFRuntime;

public class TreadPoolInfo {

	

	/**
	 * get the current size of the thread pool 
	 * @param threadPoolName
	 */
	public static String getTPCurrentTreadCount(String threadPoolName) {
		return String.valueOf(WSWFRuntime.getRuntime().getThreadPool(threadPoolName).getCurrentThreadCount());
	}

	/**
	 * get the current busy threads number of the thread pool 
	 * @param threadPoolName
	 */
	public static String getTPCurrentTreadBusy(String threadPoolName) {
		return String.valueOf(WSWFRuntime.getRuntime().getThreadPool(threadPoolName).getCurrentThreadsBusy());
	}

	/**
	 * get the maxSpareThreads of the tread pool
	 * @param threadPoolName
	 */
	public static String getTPMaxSpareThread(String threadPoolName) {
		return String.valueOf(WSWFRuntime.getRuntime().getThreadPool(threadPoolName).getMaxSpareThreads());
	}

	/**
	 * get the minSpareThreads of the thread pool
	 * @param threadPoolName
	 */
	public static String getTPMinSpareThread(String threadPoolName) {
		return String.valueOf(WSWFRuntime.getRuntime().getThreadPool(threadPoolName).getMinSpareThreads());
	}

	/**
	 * get the max thread count of the thread pool
	 * @param threadPoolName
	 */
	public static String getTPMaxThread(String threadPoolName) {
		return String.valueOf(WSWFRuntime.getRuntime().getThreadPool(threadPoolName).getMaxThreads());
	}

	/**
	 * @return #name#name#... of the runtime's thread pools
	 */
	public static String getAllTPName() {
		return ((WSWFRuntime) WSWFRuntime.getRuntime()).getThreadPoolNames();
	}
}
