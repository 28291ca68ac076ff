/*
 * Moves incoming message contexts from an input pool to worker threads. A dedicated thread named
 * Provider waits on the input pool's monitor, takes one context at a time and hands each to a new
 * SimpleProvider run on the thread pool, which writes its result to the output pool. start
 * launches that thread; stop asks it to terminate and then wakes it so the wait loop sees the new
 * state.
 */
package org.beltavex.ws.provider;

import org.beltavex.services.IMessageContext;
import org.beltavex.services.connector.AObjectPoolConnector;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.runtime.lifecycle.LiftcycleException;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.Terminatable;
import org.beltavex.services.thread.ThreadPool;

/**
 * 构造一个连接两端的连接器。
 */
public class SimpleConnector extends AObjectPoolConnector {

	private IObjectPool mci;
	private IObjectPool mco;
	private Terminatable provider;
	private ThreadPool threadPool;
	private Thread providerT;

	/**
	 * 使用运行时对象初始化连接器，采用的是强绑定。
	 * 
	 * @param runtime
	 */
	public SimpleConnector(ThreadPool threadPool, IRuntime runtime, IObjectPool i, IObjectPool o) {
		super(runtime);
		mci = i;
		mco = o;
		this.threadPool = threadPool;
		provider = new Terminatable() {
			protected void process() throws ObjectOperationException {
				IMessageContext mc = null;
				synchronized (mci) {
					// Emptiness is rechecked after every wake, because a notifyAll from stop or
					// elsewhere may arrive with no message queued; state 1 returns with nothing
					// taken, state 3 waits again, and any other state throws.
					while (mci.empty())
						switch (getState()) {
						case 1: // 正在终止
							return;
						case 3: // 运行中，等待新消息
							try {
								mci.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							break;
						default:
							throw new IllegalMonitorStateException();
						}
					mc = (IMessageContext) mci.get();
					mci.notifyAll();
				}
				SimpleProvider sp = new SimpleProvider(mc, mco);
				SimpleConnector.this.threadPool.runIt(sp);

			}
		};
	}

	/**
	 * 该连接器不需要进行对象适配
	 */
	public Object adapt(Object obj) {
		return null;
	}

	/**
	 * 连接器的启动函数
	 */
	public void start() throws LiftcycleException {
		providerT = new Thread(provider);
		providerT.setName("Provider");
		providerT.start();
	}

	/**
	 * 连接器的停止函数
	 */
	public void stop() throws LiftcycleException {
		this.provider.terminate();
		synchronized (mci) {
			mci.notifyAll();
		}
	}

}
