package Engine.src.org_act_ws_core.src.org.act.services.thread;

/**
 * This class represents the optimized infinite loop for threads. It simplifies the implementation of daemon or server
 * threads which should run for ever and should be terminated in a defined manner.
 *
 */

public abstract class Terminatable implements Runnable{

    /**
     * Only RUNNING keeps the loop going; the other values matter only as distinct states.
     */
    public static final int RUNNING = 3;
    public static final int STOPPING = 1;
    public static final int STOPPED = 0;

    /**
     * Executes this thread. NOTE: This method should not be overriden. Override the method process() instead.
     */
    public void run(){
        // A terminate() called before or inside start() is kept, so the loop does not start.
        start();
        synchronized (this) {
            if ( state != STOPPING ) state = RUNNING;
        }
        try {
            // The state is read under the lock on every pass, so terminate() from another thread
            // ends the loop after the current process() returns.
            while ( getState() == RUNNING ) {
                process();
            }
            // This runs only on a normal exit, not when process() threw.
            prePorocessStopping();
        } catch ( ObjectOperationException e ) {
            // a failing operation ends the loop
        } finally {
            // The finally block sets STOPPED and calls stop() even when an unchecked exception
            // escapes.
            setState(STOPPED);
            stop();
        }
    }


    /**
     * Overide this method in subclasses to implement your process logic
     * 
     * @throws ObjectOperationException The implementing method should propagate this exception
     */
    protected void process() throws ObjectOperationException{ }
    
    
    /**
     * Overide this method in subclasses if any pre stopping logic is required
     * 
     * @throws ObjectOperationException The implementing method should propagate this exception
     */
    protected void prePorocessStopping() throws ObjectOperationException{ }
    
    
    /**
     * This method is invoked just before the actual thread starts running
     */
    protected void start(){ }
    
    
    /**
     * This method is invoked just after the actual thread stops running
     */
    protected void stop(){ }
    
    
    /**
     * Gets the state of this terminatable
     * 
     * @return int
     */
    public final synchronized int getState(){ return ( state ); }
    
    /**
     * Sets the state for this terminatable
     * 
     * @param state the state to set
     */
    protected final synchronized void setState(int state){ this.state = state; }
    
    
    /**
     * Sets the terminating condition for this terminatable
     */
    public final void terminate(){ setState(STOPPING); }
    
    
    /**
     * This starts at 0, which is STOPPED, until run() begins.
     */
    private int state;
}
