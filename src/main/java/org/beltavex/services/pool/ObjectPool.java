package org.beltavex.services.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * use to transfer data which coming from Transport layer to Engine layer.
 * User interface is get() and put().
 */

public final class ObjectPool implements IObjectPool{

	private List list = new ArrayList();
	/**
	 * get one object from Object Pool
	 */
	public synchronized Object get(){
		// object pool is empty, wait() 
		while(empty()){
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// first in, first out: objects leave in the order they came, as the reliable
		// messaging's ordered delivery needs
		Object obj = list.remove(0);
		// a producer waiting in put() for room is woken
		notifyAll();
		return obj;
	}
	
	/**
	 * put new object into the pool
	 */
	public synchronized void put(Object obj){
		// the pool is full of data, wait() for threads which get data from the pool 
		while(full()){
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		list.add(obj);
		// a consumer waiting in get() for an object is woken
		notifyAll();
	}
	
	/**
	 * test the pool is empty or not?
	 */
	public synchronized boolean empty(){
		if (list.size() == 0)
			return true;
		else
			return false;
	}
	
	/**
	 * test the pool is full or not?
	 */
	public synchronized boolean full(){
		if (list.size() == maxSize)
			return true;
		else
			return false;
	}
	
	public synchronized int size(){
		return list.size();
	}

	public synchronized Object get(int index) {
		return list.get(index);
	}

	public synchronized boolean remove(int index) {
		list.remove(index);
		
		return true;
	}
	private int maxSize = 13;
	/**
	 * set the max size of the pool
	 */
	public void setMaxSize(int size) {
		maxSize = size;
	}
	
	public int getMaxSize() {
		return this.maxSize;
	}
}
