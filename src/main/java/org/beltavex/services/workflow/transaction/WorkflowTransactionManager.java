package org.beltavex.services.workflow.transaction;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.thread.Terminatable;
import org.beltavex.services.thread.ThreadPool;
import org.beltavex.services.thread.ThreadPoolRunnable;
import org.beltavex.services.transaction.manager.Decider;
import org.beltavex.services.transaction.manager.DeciderRunningPool;
import org.beltavex.services.transaction.manager.SubDecider;
import org.beltavex.services.transaction.messages.Enrol;
import org.beltavex.services.transaction.messages.Fault;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.RelatedGroup;
import org.beltavex.services.transaction.util.MessageUtil;

/**
 * BTP事务管理器，响应委托人（Decider）的登记（ENROL）消息，并创建子协调者（SubDecider），由其处理与响应发往其地址的事务消息。
 */
public class WorkflowTransactionManager extends Terminatable{
	   private ThreadPool threadPool;
	   
	   /**
	    * The MessageUtil instance is not stored; it is created only with msgOut, threadPool and
	    * runtime.
	    */
	   public WorkflowTransactionManager(IObjectPool msgInputPool, IObjectPool msgOutputPool,ThreadPool threadPool,IRuntime runtime){
	              msgIn = msgInputPool;
	              msgOut = msgOutputPool;
	              this.threadPool = threadPool;
	              this.runtime = runtime;
	              new MessageUtil(msgOut,this.threadPool,this.runtime);
	   }
	    
	    private IObjectPool msgIn = null;
	    private IObjectPool msgOut = null;
	    private IRuntime runtime = null;
	    private String btpmsg = null;
	    private String urlpoint = null;
	    private String txid = null;
	    /**
	     * The sub-coordinators begun here, by the name of their address (the request path).
	     */
	    private static java.util.Map subDeciders = java.util.Collections.synchronizedMap(new java.util.HashMap());
	    
	    /**
	     * Takes one message context from msgIn per call and hands it to the thread pool, where
	     * handle() answers it.
	     */
	    public void process() {
	    	IMessageContext mc = null;
	    	synchronized(msgIn) {
	            // Loops while the queue is empty. State 1 returns without work, state 3 blocks
	            // until msgIn is notified, and any other state throws
	            // IllegalMonitorStateException.
	            while(msgIn.empty()){
	                switch(getState()) {
	                    case 1:
	                        return;
	                    case 3:
	                        try {
	                            msgIn.wait();
	                        } catch(InterruptedException iex) {
	                            iex.printStackTrace();
	                        }
	                        break;
	                    default:
	                        throw new IllegalMonitorStateException();
	                }
	            }
	    		// The context is taken while holding the msgIn lock, so two workers cannot take
	    		// the same one. Parsing and replying happen after the lock is released.
	    		Object msgobj= msgIn.get();
	    		mc = (IMessageContext)msgobj;
	        }
	        // Each message is handled on the thread pool: a sub-coordinator's own enrolment comes
	        // back to this manager while its Begin is still being handled.
	        final IMessageContext context = mc;
	        threadPool.runIt(new ThreadPoolRunnable() {
	        	public Object[] getInitData() {
	        		return null;
	        	}
	        	public void runIt(Object[] thData) {
	        		handle(context);
	        	}
	        });
	    }

	    private void handle(IMessageContext mc) {
            Metaset requestMsg = mc.getRequestServices();
            
            // a header with only one child is dropped and the next header is used
            Metaset header_m = (requestMsg.filter(".\\Header")).car();
            if(header_m.getChilds().size() == 1)
            {
            	requestMsg.remove(header_m);
            	header_m = (requestMsg.filter(".\\Header")).car();
            }
            // This txid selects the Decider in DeciderRunningPool.
            Metaset txid_s = header_m.filter(".\\TransactionID").car();
    	    String txid = txid_s.getValue();
            Metaset btp_s = header_m.filter(".\\message").car();
        	String btp_m = btp_s.car().toXML().toString();
            
            Metaset response = null;
            String retm = null;
            try {
					Message msg = MessageUtil.parseMessage(btp_m);
					// Without a sub-coordinator only ENROL is answered; other message types
					// produce no response, and their context is not put on msgOut.
					int msgtype=msg.getType();
					// A sub-coordinator answers the messages sent to its own address; a
					// RelatedGroup with a Begin (subtype 18) creates one
					SubDecider sub = (SubDecider) subDeciders.get(mc.getServicesName());
					if (sub == null && msgtype == Message.TYPE_RELATED_GROUP && ((RelatedGroup) msg).getSubtype() == RelatedGroup.RG_BEGIN_CONTEXT) {
						  sub = new SubDecider();
						  // one lock for the name and the entry, so each Begin gets its own
						  synchronized (subDeciders) {
							  String name = "SubDecider-" + subDeciders.size();
							  sub.setWebServiceUrl(System.getProperty("DeciderAddress") + name);
							  subDeciders.put(name, sub);
						  }
					}
					if (sub != null) {
						  retm = sub.onMessage(btp_m);
					}
					// 14: ENROL message
					else if (msgtype == Message.TYPE_ENROL) {
						  Decider decider = (Decider)DeciderRunningPool.getDecider(txid);
				    	  Message retMsg = decider.onEnrol((Enrol) msg);
				    	  retm = retMsg.toString();
					}

			    }catch(Exception e)
			    {
			    	// Parse errors and a missing Decider for txid end up here, and are answered
			    	// with a BTP fault.
			    	e.printStackTrace();
			    	retm = new Fault(null, null, "WorkflowTransactionManager: " + e).toString();
			    }        
					if (retm != null) {
				    	  response = TransactionMessageContext.GetResponse(txid, retm);
				    	  
				    	  // Clears the request and moves the context to msgOut. notifyAll wakes
				    	  // the threads waiting on msgOut.
				    	  mc.setResponseServices(response);
		    	          mc.setRequestServices(null);
		    	          synchronized(msgOut) {
				                msgOut.put(mc);
				                msgOut.notifyAll();
				           }	    
				     }
        } 
}
