package org.beltavex.services.protocol;

import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.thread.ThreadPool;

/**
 * 
 * Class name: TransportProtocol
 * Description: This class define a transport protocol.
 */
public abstract class TransportProtocol extends Protocol {
	
	private ThreadPool threadPool;
	private IObjectPool transportInputPool;

	/**
	 * Set the threadPool for this transport protocol.
	 * @param threadPool
	 */
	public void setThreadPool(ThreadPool threadPool) {
		this.threadPool = threadPool;
	}
	
	/**
	 * Set the inputPool for this transport protocol.
	 */
	public void setTransportInputPool(IObjectPool inputPool) {
		this.transportInputPool = inputPool;
	}
	
	/**
	 * get the thread pool of this transport protocol.
	 */
	protected ThreadPool getThreadPool(){
		return this.threadPool;
	}
	
	
	/**
	 * get the transport Input Pool
	 */
	protected IObjectPool getTransportInputPool(){
		return this.transportInputPool;
	}
}
