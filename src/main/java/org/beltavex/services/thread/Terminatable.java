/*
 * Runs a worker loop that calls process repeatedly until terminate moves the state from RUNNING to
 * STOPPING; start runs before the loop, stop runs after it, and then the state returns to STOPPED.
 * The state is only read and written while holding the object's lock, so terminate may be called
 * from another thread.
 */
package org.beltavex.services.thread;

/**
 * 一个可以控制终止执行的线程实现，其能够被优雅地终结
 * 
 * 
 * 
 */
public abstract class Terminatable implements Runnable {
	public static final int RUNNING = 3;
	public static final int STOPPING = 1;
	public static final int STOPPED = 0;
	
	private int state = STOPPED;
	
	public void run() {
		start();
		// A terminate() that came before this line is kept, so the loop does not start.
		synchronized (this) {
			if (state != STOPPING)
				state = RUNNING;
		}
		while (getState() == RUNNING) {
			try {
				// An exception from one pass is printed and the loop goes on; only the state ends
				// it.
				process();
			} catch (ObjectOperationException e) {
				e.printStackTrace();
			}
		}
		stop();
		setState(STOPPED);
	}
	
	/**
	 * 处理具体的事务，可抛出异常
	 * @throws ObjectOperationException
	 */
	protected abstract void process() throws ObjectOperationException;

	/**
	 * 模板方法，停止前所做的预处理
	 * @throws ObjectOperationException 
	 */
	protected void prePorocessStopping() throws ObjectOperationException {
	}
	
	/**
	 * 开始执行前要做的事情
	 */
	protected void start() {
	}

	
	/**
	 * 停止后要做的事情
	 */
	protected void stop() {
	}
	
	public final synchronized int getState() {
		return state;
	}
	
	protected final synchronized void setState(int state) {
		this.state = state;
	}
	
	/**
	 * 终结线程：先执行停止前的预处理，再置为STOPPING状态
	 */
	public final void terminate() {
		try {
			prePorocessStopping();
		} catch (ObjectOperationException e) {
			e.printStackTrace();
		}
		setState(STOPPING);
	}
}
