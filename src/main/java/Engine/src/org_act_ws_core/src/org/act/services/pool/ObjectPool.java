package Engine.src.org_act_ws_core.src.org.act.services.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of a <code>IObjectPool</code> based on a <code>List</code>.
 * 
 */
public final class ObjectPool implements IObjectPool {
	
	
    /**
     * Creates a new instance of ObjectPool
     */
    public ObjectPool(){ list = new ArrayList(); }
    
    //= Override methods of interface IObjectPool =======================================================
    /* (non-Javadoc)
     * @see IObjectPool#get()
     */
    public synchronized Object get(){
        // An empty pool returns null instead of throwing, so null also means nothing is available.
        if ( list.isEmpty() ) return ( null );
        // Taking from the head hands objects out in the order they were put.
        return ( list.remove( 0 ) );
    }
    
    /* (non-Javadoc)
     * @see IObjectPool#put(java.lang.Object)
     */
    public synchronized void put(Object obj){ list.add( obj ); }
    
    /* (non-Javadoc)
     * @see IObjectPool#empty()
     */
	public synchronized boolean empty(){ return ( list.isEmpty() ); }
	
	/* (non-Javadoc)
	 * @see IObjectPool#full()
	 */
	public synchronized boolean full(){
		// a maximum size of 0 or less leaves the pool unbounded
		return ( maxSize > 0 && list.size() >= maxSize );
	}
	
	
    /* (non-Javadoc)
     * @see IObjectPool#size()
     */
    public synchronized int size(){ return ( list.size() ); }
    
    /* (non-Javadoc)
     * @see IObjectPool#get(int)
     */
    public synchronized Object get(int i){ return ( list.get( i ) ); }
    
    /* (non-Javadoc)
     * @see IObjectPool#remove(int)
     */
    public synchronized boolean remove(int i){
        // An out-of-range index returns false rather than throwing.
        if ( i < 0 || i >= list.size() ) return ( false );
        list.remove( i );
        return ( true );
    }

    /* (non-Javadoc)
     * @see IObjectPool#setMaxSize(int)
     */
	public void setMaxSize(int size){ this.maxSize = size; }
	
    /* (non-Javadoc)
     * @see IObjectPool#getMaxSize()
     */
	public int getMaxSize(){ return ( maxSize ); }
	
	private List list;
    /**
     * This is zero until setMaxSize is called, which leaves the pool unbounded; put does not check
     * it, so callers test full() first.
     */
    private int maxSize;
}
