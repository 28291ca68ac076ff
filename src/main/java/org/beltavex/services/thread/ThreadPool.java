/*
 * Runs ThreadPoolRunnable tasks on an executor whose core and maximum sizes are both maxThreads
 * and whose queue is unbounded. A new thread is made for each task until there are maxThreads
 * threads; after that, tasks wait in the queue instead of being refused.
 */
package org.beltavex.services.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池：runIt从不阻塞调用者，没有空闲线程且已达最大线程数时任务排队等待
 */
public class ThreadPool {
	private String name;
	private int maxThreads;
	private int minSpareThreads;
	private int maxSpareThreads;
	private ThreadPoolExecutor executor;

	public ThreadPool(String name, int maxThreads, int minSpareThreads, int maxSpareThreads) {
		this.name = name;
		this.maxThreads = maxThreads;
		this.minSpareThreads = minSpareThreads;
		this.maxSpareThreads = maxSpareThreads;
		executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue(), new ThreadFactory() {
					private int count = 0;
					public synchronized Thread newThread(Runnable r) {
						// Gives threads the names name-1, name-2 and so on; synchronized keeps the
						// numbers unique when threads are made at the same time.
						return new Thread(r, ThreadPool.this.name + "-" + (++count));
					}
				});
		// Lets idle threads, core ones included, end after 60 seconds.
		executor.allowCoreThreadTimeOut(true);
	}

	/**
	 * 在池中的线程上执行r.runIt(r.getInitData())
	 */
	public void runIt(final ThreadPoolRunnable r) {
		executor.execute(new Runnable() {
			public void run() {
				// getInitData is called on the pool thread when the task runs, not when runIt
				// queues it.
				r.runIt(r.getInitData());
			}
		});
	}

	/**
	 * 停止接收新任务，中断正在执行的任务，排队中的任务不再执行
	 */
	public void shutdown() {
		// The queued tasks that shutdownNow returns are discarded.
		executor.shutdownNow();
	}

	public String getName() {
		return name;
	}

	public int getCurrentThreadCount() {
		return executor.getPoolSize();
	}

	public int getCurrentThreadsBusy() {
		return executor.getActiveCount();
	}

	public int getMaxThreads() {
		return maxThreads;
	}

	public int getMinSpareThreads() {
		return minSpareThreads;
	}

	public int getMaxSpareThreads() {
		return maxSpareThreads;
	}
}
