package org.beltavex.services.pool;

/**
 * use to define an object pool interface.
 */
public interface IObjectPool {
	/**
	 * get the object Pool size;
	 * @return The object Pool size
	 */
	public int size();
	
	/**
	 * Set the max size for the pool
	 * @param size The max size for the pool
	 */
	public void setMaxSize(int size);
	/**
	 * get Max size for the pool
	 * @return The max size for the pool
	 */
	public int getMaxSize();
	
	/**
	 * retrieve an object from object Pool.
	 * @return the object retrieved
	 */
	public Object get();
	
	/**
	 * place an object into the pool.
	 * if the pool is full, it also wait() the Thread until the pool is not full.
	 * @param obj The object you want to put into pool.
	 */
	public void put(Object obj);
	
	/**
	 * tell if the pool is empty?
	 * @return	True if the pool is empty, else return false.
	 */
	public boolean empty();
	
	/**
	 * Determine if the pool is full?
	 * @return	True if the pool is full, else return false;
	 */
	public boolean full();
	
	/**
	 * get the element according the index
	 * @param index element index
	 * @return target element
	 */
	public Object get(int index);
	
	/**
	 * remove the element from the pool
	 * @param index the index of the pool
	 * @return if success return true, else return false 
	 */
	public boolean remove(int index);
	
	public static final int IN_MODE = 0; 
	public static final int OUT_MODE = 1;
}
