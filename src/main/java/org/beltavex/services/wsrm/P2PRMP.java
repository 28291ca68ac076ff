/*
 * Runs a reliable-messaging layer between a SOAP transport and the application, keeping four lists
 * of Group objects: requests received, replies received, requests sent, and replies still owed.
 * Incoming envelopes enter through SoapIN, which checks format and agreement limits, files
 * reliable messages by group id and returns what Deliver or Notify releases. Outgoing envelopes
 * enter through SoapOUT, which wraps new requests, queues replies and returns what Submit or
 * Respond releases. Faults are written into the message's own response envelope, filed in
 * SendRMReplyCache and pushed to the transport pool. Group resend and expiry tasks exist only
 * while startTimers' timers run.
 */
package org.beltavex.services.wsrm;

import java.util.ArrayList;

import org.beltavex.message.timer.ClearRecvRMCacheTimerTask;
import org.beltavex.message.timer.ClearRecvRMReplyCacheTimerTask;
import org.beltavex.message.timer.ClearSendRMCacheTimerTask;
import org.beltavex.message.timer.ClearSendRMReplyCacheTimerTask;
import org.beltavex.message.timer.GroupExpiryTimerTask;
import org.beltavex.message.timer.GroupReSendTask;
import org.beltavex.message.timer.MessageExpiryTimerTask;
import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.IMessageContext;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.protocol.http.HTTPURLResponseTransportContext;
import org.beltavex.services.runtime.Application;

/**
 * Holds the caches, agreement limits and timers for one RMP. getInstance shares a single lazily
 * built instance, but the constructor is public, so a P2PRMP built directly has its own caches,
 * unseen by the shared one.
 */
public class P2PRMP implements IP2PRMP {

   //RMP---private fields
   private ArrayList                     SendRMCache, ReceiveRMReplyCache, ReceiveRMCache, SendRMReplyCache;
   /**
    * Upper bound on the number of groups, not messages, in each cache; IfCacheFull checks each of
    * the four lists against it separately.
    */
   private int                           MaxCacheCapacity;
   /**
    * One timer per cache sweep. All four are daemon timers created together by startTimers and are
    * null before that and after stopTimers.
    */
   private java.util.Timer               myCRCTimer1  = null, myCRRCTimer2 = null, myCSCTimer3 = null,
                                         myCSRCTimer4 = null;
   /**
    * Sweep tasks, assigned when startTimers schedules them; stopTimers cancels the timers rather
    * than these tasks.
    */
   private ClearRecvRMCacheTimerTask     myCRCTimerTask = null;
   private ClearRecvRMReplyCacheTimerTask    myCRRCTimerTask = null;
   private ClearSendRMCacheTimerTask     myCSCTimerTask = null;
   private ClearSendRMReplyCacheTimerTask    myCSRCTimerTask = null;

   /**
    * Latest RM expiry this RMP accepts. It is set at init to now plus
    * WSRMUtil.AgreementExpiryMillis, so it is a fixed instant that does not move with the clock
    * unless init or setExpiryTime runs again.
    */
   private java.util.Date   ExpiryTime;           
   /**
    * Reply patterns this RMP accepts; testIfRmAgreementBeSpotTestRM refuses an RM that names a
    * pattern whose flag is false.
    */
   private boolean          ReplyPatternValueResponse, ReplyPatternValueCallback, ReplyPatternValuePoll;

   /**
    * Group limits that testIfRmAgreementBeSpotTestGroup compares with the groupExpiryTime and
    * groupMaxIdleDuration attributes on an incoming request's SequenceNum element.
    */
   private java.util.Date   GroupExpiryTime;
   private int              GroupMaxIdleDuration;
   /**
    * Delivery features offered. A false flag fails any RM that asks for that feature; a true flag
    * accepts an RM whether or not it asks.
    */
   private boolean          GuaranteedDelivery, NoDuplicateDelivery, ExactlOnceDelivery, OrderedDelivery;
   
   public final int  StateOpen=0, StateClose=1;
   /**
    * Starts as ReceivingRMP through initRmpState; setRmpState stores any int without checking it
    * against the constants above.
    */
   private int       rmpState;
   public final int  ReceivingRMP=0, SendingRMP=1;

   private static P2PRMP          instance = null;
   /**
    * Supplies the random part of each new group id in SoapOUTRmInit, which runs under SoapOUT's
    * lock.
    */
   private static java.util.Random random   = new java.util.Random();

   /**
    * Synchronized so two first callers cannot each build an instance; every later call returns the
    * same object.
    */
   public static synchronized P2PRMP getInstance() {
      if (instance == null) {
         instance = new P2PRMP();
      }
      return instance;
   }

   /**
    * The cache sweeps, as daemon timers; the groups' resend and expiry tasks and the messages'
    * expiry tasks run on myCSCTimer3.
    */
   public synchronized void startTimers() {
      // A non-null first timer means all four exist, because they are created and cleared
      // together; returning here keeps a second call from starting duplicate sweeps.
      if (myCRCTimer1 != null) {
         return;
      }
      myCRCTimer1 = new java.util.Timer("RMP ReceiveRMCache", true);
      myCRRCTimer2 = new java.util.Timer("RMP ReceiveRMReplyCache", true);
      myCSCTimer3 = new java.util.Timer("RMP SendRMCache", true);
      myCSRCTimer4 = new java.util.Timer("RMP SendRMReplyCache", true);
      // Each sweep first runs one SweepMillis after this call, then once every SweepMillis.
      myCRCTimer1.schedule(myCRCTimerTask = new ClearRecvRMCacheTimerTask(), WSRMUtil.SweepMillis, WSRMUtil.SweepMillis);
      myCRRCTimer2.schedule(myCRRCTimerTask = new ClearRecvRMReplyCacheTimerTask(), WSRMUtil.SweepMillis, WSRMUtil.SweepMillis);
      myCSCTimer3.schedule(myCSCTimerTask = new ClearSendRMCacheTimerTask(), WSRMUtil.SweepMillis, WSRMUtil.SweepMillis);
      myCSRCTimer4.schedule(myCSRCTimerTask = new ClearSendRMReplyCacheTimerTask(), WSRMUtil.SweepMillis, WSRMUtil.SweepMillis);
   }

   public synchronized void stopTimers() {
      // Timer.cancel discards every task still scheduled on that timer, so the group resend and
      // expiry tasks that scheduleGroup put on myCSCTimer3 are dropped too. A later startTimers
      // builds new timers but does not reschedule those group tasks.
      if (myCRCTimer1 != null) {
         myCRCTimer1.cancel();
         myCRRCTimer2.cancel();
         myCSCTimer3.cancel();
         myCSRCTimer4.cancel();
         // Nulling the fields lets startTimers run again and makes scheduleGroup skip scheduling
         // while the timers are stopped.
         myCRCTimer1 = null;
         myCRRCTimer2 = null;
         myCSCTimer3 = null;
         myCSRCTimer4 = null;
      }
   }

   /**
    * If resend is true, resends the group's unacknowledged messages every ResendMillis; in any
    * case removes the group at its expiry time and times out each of its messages at theirs.
    */
   private void scheduleGroup(Group g, boolean resend) {
      // Read once into a local so the null check and every schedule call below use the same timer
      // object.
      java.util.Timer timer = myCSCTimer3;
      // With no running timers the group gets no resend or expiry task; it leaves its cache only
      // through a clear or remove call.
      if (timer == null) {
         return;
      }
      if (resend) {
         // Stored on the group so the clear and remove methods can cancel the periodic resend when
         // the group leaves a cache.
         timer.schedule(g.gReSendTask = new GroupReSendTask(g.getGroupId()), WSRMUtil.ResendMillis, WSRMUtil.ResendMillis);
      }
      if (g.getGroupExpiryTime() != null) {
         // Scheduled for an absolute date. java.util.Timer runs a task whose date has already
         // passed as soon as it can.
         timer.schedule(g.gExpTask = new GroupExpiryTimerTask(g.getGroupId()), g.getGroupExpiryTime());
      }
      // Only messages already in the group at this point get expiry tasks; messages added later
      // are not scheduled by this method.
      for (int i = 0; i < g.AL.size(); i++) {
         ReliableMessage rm = (ReliableMessage) g.AL.get(i);
         if (rm.getExpiryTime() != null) {
            timer.schedule(new MessageExpiryTimerTask(rm), rm.getExpiryTime());
         }
      }
   }

   /**
    * Sends an RM-Reply (a fault or a poll's answer, never an acknowledgement) at once, to the
    * transport context of its message.
    */
   private void reply(ReliableMessage rm) {
      // Outgoing transport contexts pass through this shared pool. Its monitor, with wait and
      // notifyAll, is how the threads that share the pool wake each other.
      IObjectPool transportOutputPool = Application.getRuntime().getObjectPool("transport", 1);
      synchronized (transportOutputPool) {
         // A loop, not a single wait, because a wakeup does not promise space: another producer
         // may fill the pool first.
         while (transportOutputPool.full()) {
            try {
               transportOutputPool.wait();
            } catch (InterruptedException e) {
               // The interrupt flag is restored and the reply is dropped. Because the state change
               // below is skipped, rm keeps state 2.
               Thread.currentThread().interrupt();
               return;
            }
         }
         // The response envelope and attachments built by the fault or poll code become the
         // content of the message's own response transport context before it enters the pool.
         ITransportContext.ResponseTransportContext rtc = rm.getIMessageContext().getResponseTransportContext();
         rtc.setContent(rm.getIMessageContext().getResponseServices());
         rtc.setAttachments(rm.getIMessageContext().getResponseAttachments());
         transportOutputPool.put(rtc);
         transportOutputPool.notifyAll();
      }
      // State 1 marks the reply as sent. The next ClearSendRMReplyCache drops it, because that
      // sweep keeps only state-3 messages.
      rm.setState(1);
   }

   //Constructor
   public P2PRMP() {
      // The caches and agreement values are ready as soon as the constructor returns; only the
      // timer-driven tasks wait for startTimers.
      init();
   }

   // Initialize All
   public void init() {
      // Calling init again on a live instance replaces all four caches with empty lists, dropping
      // queued groups, and resets every agreement value and the capacity to defaults.
      initCaches();
      initRMAgreementsRM();
      initRMAgreementsGroup();
      initRMAgreementsDelivery();    
      initRmpState();
   }
   
   public void initCaches() {
      // SendRMCache holds groups this side sent and still tracks; ReceiveRMReplyCache holds
      // replies that came back; ReceiveRMCache holds incoming requests waiting for delivery;
      // SendRMReplyCache holds replies this side owes (faults, callbacks, poll answers). Every
      // entry is a Group.
      SendRMCache = new ArrayList();
      ReceiveRMReplyCache = new ArrayList();
      ReceiveRMCache = new ArrayList();
      SendRMReplyCache = new ArrayList();
      MaxCacheCapacity = 11111; // can be changed through setMaxCacheCapacity()
   }
   
   public void initRMAgreementsRM() {
      // Example: with AgreementExpiryMillis of 60000 and init at time T, any RM whose expiry is
      // after T+60000 gets a FeatureNotSupported fault.
      ExpiryTime = new java.util.Date(System.currentTimeMillis() + WSRMUtil.AgreementExpiryMillis);

      ReplyPatternValueResponse = true;
      ReplyPatternValueCallback = true;
      ReplyPatternValuePoll     = true;
   }
   
   public void initRMAgreementsGroup() {
      GroupExpiryTime = new java.util.Date(System.currentTimeMillis() + WSRMUtil.AgreementExpiryMillis);

      // Compared with the request's groupMaxIdleDuration attribute as parsed by
      // WSRMUtil.stringParseInteger; a larger requested value is refused.
      GroupMaxIdleDuration = 100;
   }
   
   public void initRMAgreementsDelivery() {
      GuaranteedDelivery  = true;
      NoDuplicateDelivery = true;
      ExactlOnceDelivery  = true;
      OrderedDelivery     = true;
   }
   
   public void initRmpState(){
       rmpState=ReceivingRMP;
   }
   
   //Operation
   
   public ArrayList getSendRMCache() {
         // Returns the live list, not a copy, as the three getters below do too, so a caller that
         // adds or removes groups changes this RMP's state directly.
         return SendRMCache;
   }

      
  public ArrayList getReceiveRMReplyCache() {
       return ReceiveRMReplyCache;
   }

 
   public ArrayList getReceiveRMCache() {
          return ReceiveRMCache;
   }

   public ArrayList getSendRMReplyCache() {
         return SendRMReplyCache;
   }

  public void ClearSendRMCache() {
      // removes the completed groups (state 3) from SendRMCache
         Group g = null;
         int index =0;
         // The index advances only when nothing was removed, because ArrayList.remove shifts later
         // groups left. For [A in state 3, B in state 0], A is removed at 0, B moves to 0 and is
         // checked next, then the index becomes 1 and the loop ends.
         while (index >= 0 && index < this.SendRMCache.size()) {
            g = (Group) this.SendRMCache.get(index);
            if (3 == g.getState()) {
                  // Cancelling both tasks keeps a completed group from being resent or expired
                  // after it has left the cache.
                  if (g.gReSendTask != null) g.gReSendTask.cancel();
                  if (g.gExpTask != null) g.gExpTask.cancel();
                  this.SendRMCache.remove(index);
            } else {
               index++;
            }
         }
   }

   
   public void ClearReceiveRMCache() {
        // removes the completed groups (state 3) from ReceiveRMCache
        Group g = null;
        int index = 0;
        while (index >= 0 && index < this.ReceiveRMCache.size()) {
            g = (Group) this.ReceiveRMCache.get(index);
            if (3 == g.getState()) {
                // Only the expiry task is cancelled, because receiving groups are scheduled with
                // resend false and so have no resend task.
                if (g.gExpTask != null) g.gExpTask.cancel();
                this.ReceiveRMCache.remove(index);
            } else {
                index++;
            }
        }
   }

 
    public void ClearReceiveRMReplyCache() {
       // Received replies are dropped all at once rather than by state. SoapINRmByType calls this
       // just before filing a response, so the Notify that follows under the same lock sees only
       // the group holding that response.
       ReceiveRMReplyCache.clear();
    }
 
     public void ClearSendRMReplyCache() {
         // keeps only the messages in state 3 and drops the groups that become empty
         Group g = null;
         ReliableMessage rm = null;
         int i=0;
         // The outer index advances only when the group survives; when an emptied group is
         // removed, the next group slides into position i.
         while(i>=0 && i<SendRMReplyCache.size()){
               g=(Group) SendRMReplyCache.get(i);
               int index = 0;
               while(index>=0 && index<g.AL.size()){
                     rm = (ReliableMessage) g.AL.get(index);
                     // State 3 marks a reply still waiting to go out, and every other state is
                     // dropped. Example: a group holding states [1, 3, 2] keeps only the middle
                     // message, and a group of [1, 2] becomes empty and is removed.
                     if(3!= rm.getState()){
                           g.removeMessage(index);
                     }else{
                         index++;
                     }
               }
              
               if(0==g.AL.size()){
                      SendRMReplyCache.remove(i);
               }else{
                     i++;
               }
         }
    }
         
 
     public void removeGroup(String groupId) {//The removeObject may be in either of 4 ArrayLists
         // Each cache is searched in turn. Each helper catches its own errors and prints a
         // not-existed line when its cache lacks the id, so a group held in one cache produces
         // three such lines.
         try {
             removeGroupFromReceiveRMCache(groupId);
             removeGroupFromSendRMCache(groupId);
             removeGroupFromSendRMReplyCache(groupId);
             removeGroupFromReceiveRMReplyCache(groupId);
         } catch (Exception e) {
             e.printStackTrace();
             java.lang.System.out.println("P2PRMP.removeGroup(): remove error occurs");
         }
     }

     public void removeGroupFromReceiveRMCache(String groupId) {
         try {
            
             // GroupHasExisted gives the first group with this id, so only that one is removed
             // even if the id appears twice.
             int index = GroupHasExisted(ReceiveRMCache, groupId);

             if (-1 != index) {
                 Group g = (Group) ReceiveRMCache.get(index);
                 if (g.gReSendTask != null) g.gReSendTask.cancel();
                 ReceiveRMCache.remove(index);
             } else {
                 java.lang.System.out.println("P2PRMP.removeGroupFromReceiveRMCache(): groupId is not existed");
             }
         } catch (Exception e) {
             e.printStackTrace();
             java.lang.System.out.println("P2PRMP.removeGroupFromReceiveRMCache(): remove error occurs");
         }
     }

     public void removeGroupFromSendRMCache(String groupId) {
         try {
            
               int index = GroupHasExisted(SendRMCache, groupId);

             // Cancelling the periodic resend task before removal stops it firing for a group that
             // is no longer in SendRMCache.
             if (-1 != index) {
                 Group g = (Group) SendRMCache.get(index);
                 if (g.gReSendTask != null) g.gReSendTask.cancel();
                 SendRMCache.remove(index);
             } else {
                 java.lang.System.out.println("P2PRMP.removeGroupFromSendRMCache(): groupId is not existed");
             }
         } catch (Exception e) {
             e.printStackTrace();
             java.lang.System.out.println("P2PRMP.removeGroupFromSendRMCache(): remove error occurs");
         }
     }

     public void removeGroupFromSendRMReplyCache(String groupId) {
         try {
            
             int index = GroupHasExisted(SendRMReplyCache, groupId);

             if (-1 != index) {
                 Group g = (Group) SendRMReplyCache.get(index);
                 if (g.gReSendTask != null) g.gReSendTask.cancel();
                 SendRMReplyCache.remove(index);
             } else {
                 java.lang.System.out.println("P2PRMP.removeGroupFromSendRMReplyCache(): groupId is not existed");
             }
         } catch (Exception e) {
             e.printStackTrace();
             java.lang.System.out.println("P2PRMP.removeGroupFromSendRMReplyCache(): remove error occurs");
         }
     }

     public void removeGroupFromReceiveRMReplyCache(String groupId) {
         try {
            
             int index = GroupHasExisted(ReceiveRMReplyCache, groupId);

             if (-1 != index) {
                 Group g = (Group) ReceiveRMReplyCache.get(index);
                 if (g.gReSendTask != null) g.gReSendTask.cancel();
                 ReceiveRMReplyCache.remove(index);
             } else {
                 java.lang.System.out.println("P2PRMP.removeGroupFromReceiveRMReplyCache(): groupId is not existed");
             }
         } catch (Exception e) {
             e.printStackTrace();
             java.lang.System.out.println("P2PRMP.removeGroupFromReceiveRMReplyCache(): remove error occurs");
         }
     }
     
   //setter and getter of Cache MaxCacheCapacity
   public int getMaxCacheCapacity() {
      return MaxCacheCapacity;
   }

   /**
    * Takes effect on the next IfCacheFull check; groups already cached are kept even if they
    * exceed the new value.
    */
   public void setMaxCacheCapacity(int capacity) {
         MaxCacheCapacity = capacity;
   }
   
   //RMP Cache management
   public void AddGroup(Group g, ArrayList cache) {
      // Appends without checking IfCacheFull or duplicate ids. GroupHasExisted returns the first
      // match, so a second group with the same id would be hidden behind the first.
      cache.add(g);
   }
   public void AddGroupByIndex(Group g, int index,ArrayList cache) {
      // ArrayList.add at an index shifts the group already there, and all later ones, right by
      // one; index must be between 0 and the cache size.
      cache.add(index, g);
   }
   
     public Group getGroupByIndex(int index,ArrayList cache) {
         return (Group) cache.get(index);
     }

     public boolean IfCacheFull(ArrayList cache) {
         // Exact equality: with capacity 11111, a cache of 11110 groups still accepts one more,
         // and after that this check returns true.
         if (cache.size() == MaxCacheCapacity) {
             return true;
         } else {
             return false;
         }
     }

     public int getGroupSize(ArrayList cache,int index, Group g) {//get the size of any group in cache
         return ((Group) cache.get(index)).getSize();
     }

     public void clear(ArrayList cache) {//clear
         cache.clear();
     }
     
   // getter and setter of ExpiryTime
     public java.util.Date getExpriyTime() {
         return ExpiryTime;
     }

     public void setExpiryTime(java.util.Date expirytime) {
         this.ExpiryTime = expirytime;
     }

     public boolean getReplyPatternValueRespone() {
         return this.ReplyPatternValueResponse;
     }

     public void setReplyPatternValueResponse(boolean b) {
         this.ReplyPatternValueResponse = b;
     }

     public boolean getReplyPatternValueCallback() {
         return this.ReplyPatternValueCallback;
     }

     public void setReplyPatternValueCallback(boolean b) {
         this.ReplyPatternValueCallback = b;
     }

     public boolean getReplyPatternValuePoll() {
         return this.ReplyPatternValuePoll;
     }

     public void setReplyPatternValuePoll(boolean b) {
         this.ReplyPatternValuePoll = b;
     }

     public java.util.Date getGroupExpiryTime() {
         return GroupExpiryTime;
     }

     public void setGroupExpiryTime(java.util.Date date) {
         this.GroupExpiryTime = date;
     }

     public int getGroupMaxIdleDuration() {
         return GroupMaxIdleDuration;
     }

     public void setGroupMaxIdleDuration(int seconds) {
         this.GroupMaxIdleDuration = seconds;
     }

     public boolean getGuaranteedDelivery() {
         return this.GuaranteedDelivery;
     }

     public void setGuaranteedDelivery(boolean b) {
         this.GuaranteedDelivery = b;
     }

     public boolean getNoDuplicateDelivery() {
         return this.NoDuplicateDelivery;
     }

     public void setNoDuplicateDelivery(boolean b) {
         this.NoDuplicateDelivery = b;
     }

     public boolean getExactlOnceDelivery() {
         return this.ExactlOnceDelivery;
     }

     public void setExactlOnceDelivery(boolean b) {
         this.ExactlOnceDelivery = b;
     }

     public boolean getOrderedDelivery() {
         return this.OrderedDelivery;
     }

     public void setOrderedDelivery(boolean b) {
         this.OrderedDelivery = b;
     }
     
     public int getRmpState() {
         return this.rmpState;
     }
     
     public void setRmpState(int state) {
         this.rmpState=state;
     }



   //--RMP private fields functions
     public int GroupHasExisted(ArrayList grouplist, String groupId) {
         // -1 means "not found", and every caller in this class tests against it.
         int index = -1;

         if (groupId == null || groupId == "") {
             return index;//if groupId is null or it is "", then return -1 ;
         } else {
             Group g = null;
             // Linear scan in list order. The first group whose id equals groupId wins, and the
             // cost grows with the number of groups.
             for (int circle = 0; circle < grouplist.size(); circle++) {
                 g = (Group) grouplist.get(circle);
                 if (groupId.equals(g.getGroupId())) {//RM.GroupId exists
                     index = circle;
                     break;
                 }
             }
             return index;
         }
     }
     
     /**
      * result carries either "Right" or a FeatureNotSupported text. The group checks run only when
      * the RM-level checks left it at "Right", so an RM-level failure is reported before any
      * group-level one.
      */
     public String testIfRmAgreementBeSpot(String result, ReliableMessage rm){
         result=testIfRmAgreementBeSpotTestRM(result,rm);
         if("Right".equals(result)){
               result=testIfRmAgreementBeSpotTestGroup(result,rm);
         }
         return result;
     }
     
    public String testIfRmAgreementBeSpotTestRM(String result, ReliableMessage rm) {//  1.ExpiryTime
          
             // Each check writes result on its own, so when several fail, SoapIN sees the text of
             // the last failing check; an RM that passes every check returns the incoming result
             // unchanged. The RM must carry an expiry time, because it is dereferenced here.
             if((rm.getExpiryTime().getTime())>(ExpiryTime.getTime())){
                      result="FeatureNotSupported: the RMP's Current ExpiryTime is "+ExpiryTime.toString()+" the RM's ExpiryTime is "+rm.getExpiryTime().getTime()+" the RM's ExpiryTime is larger than the RMP's Current supported ExpiryTime";
           }
           if("Response".equals(rm.getReplyPatternValue())&&!ReplyPatternValueResponse){//  2. ReplyPatternValueResponse
                      result="FeatureNotSupported: the Response RM-Reply Pattern is not supported by RMP";
           }
           if("Callback".equals(rm.getReplyPatternValue())&&!ReplyPatternValueCallback){//  3. ReplyPatternValueCallback
                      result="FeatureNotSupported: the Callback RM-Reply Pattern is not supported by RMP";
           }
           if("Poll".equals(rm.getReplyPatternValue())&&!ReplyPatternValuePoll){//  4. ReplyPatternValuePoll
                      result="FeatureNotSupported: the Poll RM-Reply Pattern is not supported by RMP";
           }
           
           return result;
     }
     
     public String testIfRmAgreementBeSpotTestGroup(String result, ReliableMessage rm){
        
               // Both attributes come from the request's SequenceNum element. A missing attribute
               // gives null and skips its check, so a request that states no group limits passes
               // both.
               String sGroupMaxIdleDuration = rm.getIMessageContext().getRequestServices().selector("Envelope\\Header\\Request\\MessageId\\SequenceNum","groupMaxIdleDuration");//attribute
               String sGroupExpiryTime = (rm.getIMessageContext().getRequestServices().selector("Envelope\\Header\\Request\\MessageId\\SequenceNum","groupExpiryTime"));//attribute
               
               int rmDuration;
               java.util.Date rmGroupExpiryTime;
               
               if (sGroupMaxIdleDuration != null){
                      rmDuration = (WSRMUtil.stringParseInteger(sGroupMaxIdleDuration));
                      // Example: with GroupMaxIdleDuration 100, a request asking for 150 is
                      // refused, and one asking for 100 or less passes.
                      if(rmDuration > GroupMaxIdleDuration){
                               result="FeatureNotSupported: the RMP's Current groupMaxIdleDuration is "+GroupMaxIdleDuration+" the RM's GroupMaxIdleDuration is "+rmDuration+" the RM's GroupMaxIdleDuration is larger than the RMP's Current supported GroupMaxIdleDuration";
                      }
               }
               if (sGroupExpiryTime != null){
                      rmGroupExpiryTime = WSRMUtil.stringParseDate(sGroupExpiryTime);
                      if((rmGroupExpiryTime.getTime())>(GroupExpiryTime.getTime())){
                               result="FeatureNotSupported: the RMP's Current GroupExpiryTime is "+GroupExpiryTime.toString()+" the RM's GroupExpiryTime is "+rmGroupExpiryTime.getTime()+" the RM's GroupExpiryTime is larger than the RMP's Current supported GroupExpiryTime";
                    }
               }
               
               // Each delivery check fails only when this RMP has the feature off and the RM asks
               // for it.
               if(!GuaranteedDelivery && rm.getGuaranteedDelivery()){
                      result="FeatureNotSupported: the GuaranteedDelivery is not supported by RMP";
               }
               if(!NoDuplicateDelivery && rm.getNoDuplicateDelivery()){
                      result="FeatureNotSupported: the NoDuplicateDelivery is not supported by RMP";
               }
               
               if(!ExactlOnceDelivery && rm.getExactlOnceDelivery()){
                      result="FeatureNotSupported: the ExactlOnceDelivery is not supported by RMP";
               }
               if(!OrderedDelivery && rm.getOrderedDelivery()){
                      result="FeatureNotSupported: the OrderedDelivery is not supported by RMP";
               }
               
               return result;
     }
     
//-----------------------------------------------------------------------------receiving RM
  
     public ArrayList SoapIN(IMessageContext messageContext) {//This is the First Function to be Called to be Buffered into Receiving Cache
         // The list returned to the caller. It holds the message itself for plain traffic, or
         // whatever Deliver or Notify release for reliable messages, and stays empty when the
         // message only produced a fault.
         ArrayList result = new ArrayList();
      
         ReliableMessage rm = new ReliableMessage();
         rm.setIMessageContext(messageContext);
         rm.initSetRequest();
      
         String sTest = rm.testWhetherIsRM("IN");
         // "Right" means the envelope is a reliable message. Anything else goes through
         // SoapINNormalMessage and returns at once, without touching caches or timers.
         if ("Right".equals(sTest)) {
            // The format test leaves its verdict in the message's format state, which the branch
            // below reads.
            MessageFormatFault(rm);
         } else {
            SoapINNormalMessage(result, rm);

            return result;
         }

         if ("Right".equals(rm.getMessageFormatState())) {
            // Only requests (type 0) are checked against this RMP's agreement; for other types
            // sTest keeps the "Right" from the RM test.
            if (0 == rm.getType()) {
               sTest=testIfRmAgreementBeSpot(sTest,rm);
            }

            if (1==rm.getType()) {
                   // A response carries its group id on either NonSequenceReply or
                   // SequenceReplies. Setting it here lets Notify match the reply to the group of
                   // the same id in SendRMCache.
                   Metaset NonSequenceReply = rm.getIMessageContext().getRequestServices().filter("Envelope\\Header\\Response\\NonSequenceReply");

                   if(NonSequenceReply!=null){
                      rm.setGroupId(rm.getIMessageContext().getRequestServices().selector("Envelope\\Header\\Response\\NonSequenceReply","groupId"));
                   }else{
                      rm.setGroupId(rm.getIMessageContext().getRequestServices().selector("Envelope\\Header\\Response\\SequenceReplies","groupId"));
                   }
               }
         
            if ("Right".equals(sTest)) {
               result = SoapINRmByType(rm);
            } else {
               // SoapIN itself is not synchronized, so the fault builders that change
               // SendRMReplyCache take the instance lock here, the same lock that SoapINRmByType
               // and SoapOUT hold.
               synchronized (this) {
                  FaultFeatureNotSupport(rm);
               }
            }
         } else {
            java.lang.System.out.println("P2PRMP.SoapIN(): "+rm.getMessageFormatState());
            synchronized (this) {
               FaultMessageFormatFault(rm);
            }
         }
         if (rm.getState() == 2) {// a fault or a duplicate's answer, queued in SendRMReplyCache
            // Here reply runs outside the instance lock, so waiting on a full transport pool does
            // not block other SoapIN or SoapOUT calls.
            reply(rm);
         }

         return result;
        }
   
      private void SoapIN_InitWSA(ReliableMessage rm){//for WS-Addressing
        Metaset envelope = rm.getIMessageContext().getRequestServices(); 
        Metaset header = envelope.filter(".\\Header");
        if(header == null) {
            header = new Metaset("SOAP-ENV", "Header");
            header.add(new Attribute(new QName("xmlns", "wsa"), "http://www.w3.org/2005/03/addressing"));
        }
        
        Metaset wsamID = new Metaset("wsa", "MessageID");
                wsamID.add(new Attribute(new QName("SOAP-ENV", "mustUnderstand"), "0"));
                wsamID.setValue("uuid:cdf8f560-88c9-11da-a8fc-d268ae1d4e46");
        header.add(wsamID);
        
        Metaset soapto = new Metaset("wsa", "To");
                soapto.add(new Attribute(new QName("SOAP-ENV", "mustUnderstand"), "0"));
                soapto.setValue("http://localhost:8181/axis/services/DataAccess");
        header.add(soapto);
        
        Metaset soapfrom = new Metaset("wsa", "From");
                soapfrom.add(new Attribute(new QName("SOAP-ENV", "mustUnderstand"), "0"));
        Metaset Address = new Metaset("wsa", "Address");
                Address.setValue("http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous");
                soapfrom.add(Address);
        header.add(soapfrom);
        
        Metaset body = new Metaset("Body");
        body = (Metaset)envelope.getChilds().get(0);
        envelope.remove(body);
        envelope.add("Envelope\\", header);
        envelope.add(body);
     }

      public void MessageFormatFault(ReliableMessage rm) {//For Receiving Message, no matter from Response or Request
         try {
            // An exception here is only logged; SoapIN then goes by whatever format state the
            // message holds.
            rm.testMessageFormatFault();
         } catch (TestMessageFormatException tmfe) {
            java.lang.System.out.println("P2PRMP.rmpMessageFormatFault(): Error of testMessageFormatFault");
         }
      }

    public void FaultFeatureNotSupport(ReliableMessage rm) {
           // When SendRMReplyCache is full, no fault is queued and the message's state is left
           // unchanged, so SoapIN sends nothing back and returns an empty list.
           if (!this.IfCacheFull(SendRMReplyCache)) {
               FeatureNotSupportCacheNotFull(rm);                    
           } else {
               java.lang.System.out.println("P2PRMP.rmpFaultFeatureNotSupport(): Do nothing and just throw away the RM ");
           }

    }
    
       
   /**
    * The fault code depends on isSender. True gives soap12:Sender and files the fault in
    * ReceiveRMReplyCache with state -2, for the local sender. False gives soap12:Receiver and
    * files it in SendRMReplyCache with state 2, which SoapIN then sends at once.
    */
   public void FaultCacheFull(ReliableMessage rm, boolean isSender) {
       /**
       1. A faultcode of soap12:Sender MUST be generated and returned to the Sending RMS/RMD in the following case:
       /[SOAP Envelope]/wsrm:Request/MessageId/@groupId is logically invalid. 
      
      2. A faultcode of soap12:Receiver MUST be generated and returned to the Sending RMS in the following cases: 
      1. The number of buffered requests exceeds the maximum limit. 
      3. A faultcode of soap12:Receiver MUST be generated and returned to the Sending RMD in the following cases: 
      1. The number of buffered responses exceeds the maximum limit. */
       rm.setMessageFormatState("MessageProcessingFailure: The number of buffered requests exceeded the maximum limit");

       // The message returned by setFaultResponse replaces rm, so the fault body, group id and
       // state below all apply to the returned message.
       rm = rm.setFaultResponse(rm);


       Metaset reply = rm.getIMessageContext().getResponseServices();
       Metaset Body = reply.filter(".\\Body");

       // filter returns a holder whose first child is the matched element, so this takes the Body
       // element itself, and the new Fault is appended inside it.
       Body = (Metaset) Body.getChilds().get(0);

       Metaset Fault = new Metaset("Fault");
       Metaset Code = new Metaset("Code");
       Metaset Value = new Metaset("Value");


       if (isSender) {
           Value.setValue("soap12:Sender");
       } else {
           Value.setValue("soap12:Receiver");
       }

       Code.add(Value);

       Fault.add(Code);
       Body.add(Fault);

       //------add response to the WSRM.Response of the synchronous request, No matter it is Callback | Request|Poll

       String groupId = rm.getGroupId();
       int index;

       if (isSender) {//for RMS
           // The fault joins the existing reply group with this id, or a new group holding only
           // this message when none exists.
           index = GroupHasExisted(this.ReceiveRMReplyCache, groupId);

           if (-1 != index) {
               Group g = (Group) ReceiveRMReplyCache.get(index);
               g.AL.add(rm);
           } else {
                  Group g = new Group();
                  g.setGroupId(groupId);
                  g.AL.add(rm);
                  ReceiveRMReplyCache.add((Group) g);
              }

           // State -2 marks a fault kept for the local sender; nothing is sent back for it here.
           rm.setState(-2);
       } else {//for RMD
           index = GroupHasExisted(this.SendRMReplyCache, groupId);

           if (-1 != index) {
               Group g1 = (Group) SendRMReplyCache.get(index);
               g1.AL.add(rm);
           } else {
                  Group g = new Group();
                  g.setGroupId(groupId);
                  g.AL.add(rm);
                  SendRMReplyCache.add((Group) g);
              }

           rm.setState(2);
       }
   }

   /**
    * Builds a soap12:Receiver fault with a FeatureNotSupported state text. It is appended to the
    * SendRMReplyCache group with the message's id, or to a new group holding only this message.
    */
   public void FeatureNotSupportCacheNotFull(ReliableMessage rm) {
               rm.setMessageFormatState("FeatureNotSupported: The feature sender required is not supported by the Receiving RMP");
         
               rm = (ReliableMessage) rm.setFaultResponse(rm);
         
               Metaset reply = rm.getIMessageContext().getResponseServices();
               Metaset Body = reply.filter(".\\Body");
               Body = (Metaset) Body.getChilds().get(0);
         
               Metaset Fault = new Metaset("Fault");
               Metaset Code = new Metaset("Code");
               Metaset Value = new Metaset("Value");
         
               Value.setValue("soap12:Receiver");
               Code.add(Value);
         
               Fault.add(Code);
               Body.add(Fault);
         
               // add the fault into SendRMReplyCache; SoapIN sends it at once
         
               String groupId = rm.getGroupId();
               int index = GroupHasExisted(SendRMReplyCache, groupId);
         
               if (-1 != index) {
                  Group g = (Group) this.SendRMReplyCache.get(index);
                  g.AL.add(rm);
               } else {
                  Group g = new Group();
                  g.setGroupId(groupId);
                  g.AL.add(rm);
                  this.SendRMReplyCache.add((Group) g);
               }

               // State 2 is what SoapIN checks before pushing the reply. ClearSendRMReplyCache
               // later drops the fault, because it is not in state 3.
               rm.setState(2);
   }

   public void FaultMessageFormatFault(ReliableMessage rm) {//when Both IN and OUT for this kind of Exception
           // Like FaultFeatureNotSupport, a full SendRMReplyCache means no fault and no state
           // change, so nothing is sent back.
           if (!this.IfCacheFull(this.SendRMReplyCache)) {
               FaultMessageFormatAndCacheNotFull(rm);
           } else {
               java.lang.System.out.println("P2PRMP.rmpFaultMessageFormatFault(): Do nothing and just throw away the RM ");
           }
   }

   /**
    * Format faults are answered with soap12:Sender; the other faults this RMP returns for received
    * requests use soap12:Receiver.
    */
   public void FaultMessageFormatAndCacheNotFull(ReliableMessage rm) {
           rm = (ReliableMessage) rm.setFaultResponse(rm);
           Metaset reply = rm.getIMessageContext().getResponseServices();
       
           Metaset Body = reply.filter(".\\Body");
           Body = (Metaset) Body.getChilds().get(0);
           Metaset Fault = new Metaset("Fault");
           Metaset Code = new Metaset("Code");
           Metaset Value = new Metaset("Value");
       
           Value.setValue("soap12:Sender");
       
           Code.add(Value);
           Fault.add(Code);
           Body.add(Fault);
       
           // add the fault into SendRMReplyCache
           String groupId = rm.getGroupId();
           int index = GroupHasExisted(SendRMReplyCache, groupId);
       
           if (-1 != index) {
               Group g = (Group) this.SendRMReplyCache.get(index);
               g.AL.add(rm);
           } else {
               Group g = new Group();
               g.setGroupId(groupId);
               g.AL.add(rm);
               this.SendRMReplyCache.add((Group) g);
           }

           rm.setState(2);
   }

   public void SoapINNormalMessage(ArrayList result, ReliableMessage rm) {
           // The message returns unchanged apart from this marker text, the same text SoapOUT
           // checks before passing plain messages through.
           rm.setMessageFormatState("Not a WS-R 1.1 supported Reliable Message");
           
           result.add(rm);
       
   }

    //rmpByType
    public synchronized ArrayList SoapINRmByType(ReliableMessage rm) {
        ArrayList result = new ArrayList();
        int type = rm.getType();
 
        if (-1 == type) {
            result.add(rm);
        } else if (0 == type) {//request, RMD side
                   // Completed groups are removed first, so a new request is never matched by
                   // group id to a group already in state 3.
                   ClearReceiveRMCache();
                   SoapINRmRequest(rm);
                   result = Deliver();
               } else if (1 == type) {//response, Sending Side
                          ClearReceiveRMReplyCache();
                          SoapINRmResponse(rm);
                          result = Notify();// To Caller
                      } else if (2 == type) {
                              java.lang.System.out.println("P2PRMP.rmpProcessSoapRequestRmByType(): The way can not be reached now");
                              // Callers must accept a null result for type 2; SoapIN returns it as
                              // it is.
                              result = null;
                      } else if (3 == type) {//poll, received by RMD
                                 ClearReceiveRMCache();
                                 // Polls skip Deliver. The returned list holds the poll itself
                                 // only when the poll carries a Body.
                                 result = SoapINRmPollRequest(rm);
                             } else {
                                 java.lang.System.out.println("P2PRMP.rmpProcessSoapRequestRmByType(): Error impossible path");
                             }

        return result;
    }
 


      public void SoapINRmRequest(ReliableMessage rm) {
         // When the cache is full, FaultCacheFull(rm, false) queues a soap12:Receiver fault with
         // state 2 in place of storing the request.
         if (!this.IfCacheFull(this.ReceiveRMCache)) {
            String groupId = rm.getGroupId();
            int index = this.GroupHasExisted(this.ReceiveRMCache, groupId);

            if (-1 != index) {
               SoapINRmRequestGroupExisted(rm, index);
            } else {
               SoapINRmRequestNewGroup(rm);
            }
         } else {
            FaultCacheFull(rm, false);
         }
      }

    public void SoapINRmRequestGroupExisted(ReliableMessage rm, int index) {
        Group g = (Group) this.ReceiveRMCache.get(index);
        g.stateUpdate(0);

        // Only an open group (state 0) accepts more messages; a group in any other state answers
        // with a GroupAborted fault.
        if (g.getState() == 0) {
            // The message must agree with the group's settings and be accepted by addMessage;
            // otherwise a PermanentProcessingFailure fault is queued for it.
            if ("Right".equals(g.rmMatchGroup(rm))) {
                if ("Right".equals(g.addMessage(rm))) {
                    SoapINRmRequestGroupExistedUpdateGroupTime(rm, g);
                } else {
                    if ("SendRMReplyCache".equals(g.addMessage(rm))) {
                        FaultPermanentProcessingFailure(rm);
                    } else {
                        FaultPermanentProcessingFailure(rm);
                    }
                }
            } else {
                // message mismatch with the Group
                FaultPermanentProcessingFailure(rm);
            }
        } else {
            // the group with the same groupId is no longer open
            FaultGroupAborted(rm);
        }
    }

      /**
       * Answers a request its group refused. The fault code is soap12:Receiver, and the fault is
       * filed in SendRMReplyCache with state 2 for SoapIN to send.
       */
      public void FaultPermanentProcessingFailure(ReliableMessage rm) {

            rm.setMessageFormatState("PermanentProcessingFailure: Message Delivery failures");
      
            rm = (ReliableMessage) rm.setFaultResponse(rm);
      
            Metaset reply = rm.getIMessageContext().getResponseServices();
            Metaset Body = reply.filter(".\\Body");
      
            Body = (Metaset) Body.getChilds().get(0);

            Metaset Fault = new Metaset("Fault");
            Metaset Code = new Metaset("Code");
            Metaset Value = new Metaset("Value");

            Value.setValue("soap12:Receiver");
            Code.add(Value);
            Fault.add(Code);
            Body.add(Fault);

            // add the fault into SendRMReplyCache
            String groupId = rm.getGroupId();
            int index = GroupHasExisted(SendRMReplyCache, groupId);
      
            if (-1 != index) {
               Group g = (Group) this.SendRMReplyCache.get(index);
               g.AL.add(rm);
            } else {
               Group g = new Group();
               g.setGroupId(groupId);
               g.AL.add(rm);
               this.SendRMReplyCache.add((Group) g);
            }

            rm.setState(2);
   }

      /**
       * Answers a request aimed at a group that is no longer open. Same fault shape and filing as
       * FaultPermanentProcessingFailure, with a GroupAborted state text.
       */
      public void FaultGroupAborted(ReliableMessage rm) {
         rm.setMessageFormatState("GroupAborted: Message delivery failures for the reason of Group 'Completed' or 'Closed' or 'Removed'");
      
         rm = (ReliableMessage) rm.setFaultResponse(rm);
      
         Metaset reply = rm.getIMessageContext().getResponseServices();
         Metaset Body = reply.filter(".\\Body");
      
         Body = (Metaset) Body.getChilds().get(0);
      
         Metaset Fault = new Metaset("Fault");
         Metaset Code = new Metaset("Code");
         Metaset Value = new Metaset("Value");
      
         Value.setValue("soap12:Receiver");
         Code.add(Value);
         Fault.add(Code);
         Body.add(Fault);
      
         // add the fault into SendRMReplyCache
         String groupId = rm.getGroupId();
         int index = GroupHasExisted(SendRMReplyCache, groupId);
      
         if (-1 != index) {
            Group g = (Group) this.SendRMReplyCache.get(index);
            g.AL.add(rm);
         } else {
            Group g = new Group();
            g.setGroupId(groupId);
            g.AL.add(rm);
            this.SendRMReplyCache.add((Group) g);
         }

         rm.setState(2);
   }

    public void SoapINRmRequestGroupExistedUpdateGroupTime(ReliableMessage rm, Group g) {
        // A group is bounded either by an expiry date or by an idle duration. With no expiry date,
        // the message's groupMaxIdleDuration is copied to the group; otherwise the message's
        // groupExpiryTime replaces the group's when the two differ.
        if (g.getGroupExpiryTime() == null) {// the group is limited by groupMaxIdleDuration

            int duration = WSRMUtil.stringParseInteger(rm.getIMessageContext().getRequestServices().selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupMaxIdleDuration"));

            if (duration != g.getGroupMaxIdleDuration()) {
                g.setGroupMaxIdleDuration(duration);// set if changed
            }
        } else {// the group is limited by groupExpiryTime

            String sGroupExpiryTime = rm.getIMessageContext().getRequestServices().selector("Envelope\\Header\\Request\\MessageId\\SequenceNum", "groupExpiryTime");
            java.util.Date rmDate = WSRMUtil.stringParseDate(sGroupExpiryTime);

            if ((rmDate.getTime()) != (g.getGroupExpiryTime().getTime())) {
                g.updateGroupExpiryTime(rmDate);// set if changed
            }
        }

        // Resetting the start time restarts the idle measurement on every accepted message.
        g.setStartTime(System.currentTimeMillis());//update start time here
    }

      public void SoapINRmRequestNewGroup(ReliableMessage rm) {
         Group g = new Group();
      
         // setAll takes the group id and agreement settings from this first message.
         g.setAll(rm);
         g.addMessage(rm);
         this.ReceiveRMCache.add((Group) g);
         // Receiving groups get expiry tasks only, never a resend task.
         scheduleGroup(g, false);
         g.setStartTime(System.currentTimeMillis());
      }

    public ArrayList Deliver() {
        ArrayList result = new ArrayList();

        String groupId = null;

        for (int i = 0; i < ReceiveRMCache.size(); i++) {
            Group r = (Group) ReceiveRMCache.get(i);

            groupId = r.getGroupId();
            // Only open groups that hold messages are delivered; the group's ordered flag chooses
            // strict sequence order.
            if (r.getState() == 0 && r.getSize() > 0) {
                if (r.getOrderedDelivery()) {
                    deliveryByOrder(result, r, groupId);
                } else {//Just deliver, no matter it is or not Duplicated message
                    deliveryByOthers(result, r, groupId);
                }

                r.stateUpdate(0);// to the next round's state
            }
        }// group circle
        return result;
    }

    public void deliveryByOthers(ArrayList result, Group r, String groupId) {//Just deliver, no matter it is or not Duplicated message
         ReliableMessage rm=null;
        // Walks the whole group on every call; messages already delivered are in state 1 and fail
        // the check below.
        for (int circle = 0; circle < r.AL.size(); circle++) {
            rm = (ReliableMessage) r.getMessage(circle);

            // A state-3 message waits for delivery and must also pass WSRMUtil.testExpiry for its
            // expiry time. Delivered messages move to state 1, so later Deliver calls skip them.
            if (rm.getState() == 3 && (!WSRMUtil.testExpiry(rm.getExpiryTime()))) {

                // For Callback-pattern messages the RM-Reply is queued before the copy goes to the
                // caller.
                deliveryByReplyPatternValue(groupId, rm);

                try {     
                    // A clone goes to the caller while the original stays in the group; both are
                    // marked delivered.
                    ReliableMessage cloneRM=(ReliableMessage) rm.clone();
                    result.add(cloneRM);
                    cloneRM.setState(1);
                    rm.setState(1);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        } //rm circle
     }

     public void deliveryByOrder(ArrayList result, Group r, String groupId) {//deliver in sequence number order
         ReliableMessage rm=null;
        // Sorting by sequence number lets the list position stand for the expected number, so a
        // missing message shows up as number != index.
        r.sort();

        for (int circle = 0; circle < r.AL.size(); circle++) {
            rm = (ReliableMessage) r.getMessage(circle);
            // Example: numbers 0, 1 and 3 after sorting deliver 0 and 1, then stop at index 2
            // because 3 is not 2; message 3 waits until message 2 arrives.
            if ((rm.getNumber()) != circle) {//check whether number = index
                java.lang.System.out.println("P2PRMP.deliveryByOrder(): Previous RM not received after RM can not deliver");
                break;
            }

            // State 3 and unexpired falls through to delivery; state 1 was delivered earlier and
            // is skipped. Any other state, including an expired state 3, ends the walk, so every
            // later message is held back.
            if (rm.getState() == 3 && (!WSRMUtil.testExpiry(rm.getExpiryTime()))) {

            } else if (rm.getState() != 1) {
               java.lang.System.out.println("P2PRMP.deliveryByOrder(): Previous RM not deliver after RM can not deliver");

               return;
            } else {
               continue;
            }

            deliveryByReplyPatternValue(groupId, rm);
         
            try {
                  ReliableMessage cloneRM=(ReliableMessage) rm.clone();
                  result.add(cloneRM); //clone
                  cloneRM.setState(1);
                  rm.setState(1);
            } catch (CloneNotSupportedException e) {
               e.printStackTrace();
            }
         }//rm circle
   }

      public void deliveryByReplyPatternValue(String groupId, ReliableMessage rm) {
         String replyPattern = rm.getReplyPatternValue();//judge the replyPattern is Poll | Callback | or Response
      
         ReliableMessage rmCallback=null;
         if ("Response".equals(replyPattern)) {
            // nothing to queue for the Response pattern
         } else if ("Callback".equals(replyPattern)) {
            // queue an adjusted copy of the RM into SendRMReplyCache as the callback reply
            try {    
                  rmCallback = (ReliableMessage) rm.clone();
                  } catch (CloneNotSupportedException e) {
                     java.lang.System.out.println("P2PRMP.deliveryByReplyPatternValue(): Clone Error");
                  }

            rmCallback=rmCallback.adjustRM(rmCallback);
         
            // Filed under the request's group id; the group is created in SendRMReplyCache when
            // absent, and no capacity check is made here.
            int index = GroupHasExisted(this.SendRMReplyCache, groupId);

            if (-1 != index) {
               Group g = (Group) SendRMReplyCache.get(index);
               g.AL.add(rmCallback);
            } else {
                     Group g = new Group();
                     g.setGroupId(groupId);
                     g.AL.add(rmCallback);
                     this.SendRMReplyCache.add((Group) g);
                 }
         } else if ("Poll".equals(replyPattern)) {
            // nothing to queue: a header-only poll is answered on the way in (SoapINRmPollRequest)
         }
      }

      public void SoapINRmResponse(ReliableMessage rm) {
         // A full cache drops the response with only a console line; no fault is built and the
         // message's state is not changed.
         if (!this.IfCacheFull(this.ReceiveRMReplyCache)) {
            String groupId = rm.getGroupId();
            int index = this.GroupHasExisted(this.ReceiveRMReplyCache, groupId);

            if (-1 != index) {
               SoapINRmResponseGroupExisted(rm, index);
            } else {
               SoapINRmResponseNewGroup(rm);
            }
         } else {
            java.lang.System.out.println("P2PRMP.rmpProcessSoapRequestRmResponse(): Do nothing and just throw away the RM ");
         }
      }

      public void SoapINRmResponseGroupExisted(ReliableMessage rm, int index) {
         Group g = (Group) this.ReceiveRMReplyCache.get(index);

         // Appended as it is; unlike the new-group path, the message's state is not set to 1 here.
         g.AL.add(rm);
      }

      public void SoapINRmResponseNewGroup(ReliableMessage rm) {
         Group g = new Group();

         // setAll copies the group settings from the response, and state 1 marks it as received.
         g.setAll(rm);
         g.AL.add(rm);
         rm.setState(1);
         this.ReceiveRMReplyCache.add((Group) g);
         g.setStartTime(System.currentTimeMillis());
      }

      public ArrayList SoapINRmRequestResponse(ReliableMessage rm, ArrayList result) {

        if (!this.IfCacheFull(this.ReceiveRMReplyCache)) {
        }

        return result;
       }

      public ArrayList SoapINRmPollRequest(ReliableMessage rm) {//answers a header-only poll at once, else delivers rm
         ArrayList result = new ArrayList();

         if (!this.IfCacheFull(this.ReceiveRMCache)) {
            Metaset request = rm.getIMessageContext().getRequestServices();
            // No child under Body means a header-only poll. Its answer is built on a copy of the
            // request and sent at once, and the returned list stays empty, so the caller has
            // nothing to process. A poll with a Body is handed to the caller like a request.
            if (request.filter(".\\Body\\*") == null) {// a header-only poll: answered from SendRMReplyCache
               try {
                  // The response starts as a clone of the request, so SoapOUTRmPollReqt can read
                  // PollRequest from it and swap the first header block for the Response.
                  rm.getIMessageContext().setResponseServices((Metaset) request.clone());
               } catch (CloneNotSupportedException e) {
                  e.printStackTrace();
               }
               SoapOUTRmPollReqt(rm);
               // Sent while SoapINRmByType still holds the instance lock, so a full transport pool
               // stalls other SoapIN and SoapOUT calls until space frees up.
               reply(rm);
            } else {
               result.add(rm);
            }
         } else {
            // A full ReceiveRMCache gives a soap12:Receiver fault with state 2, which SoapIN then
            // sends.
            FaultCacheFull(rm, false);
         }

         return result;
      }

    /**
     * Pairs each received reply group with the sent group of the same id. Matched replies update
     * that sent group and release acknowledgements; unmatched groups are logged, and every message
     * in them goes to the caller unchanged.
     */
    public ArrayList Notify() {//for ReceiveRMReplyCache's Groups
           ArrayList result = new ArrayList();
        
           ReliableMessage rm=null;
           
           // When called from SoapINRmByType, the clear just before it leaves only the group of
           // the current response in this cache.
           for (int i = 0; i < this.ReceiveRMReplyCache.size(); i++) {
                 Group r = (Group) this.ReceiveRMReplyCache.get(i);

                 int index = GroupHasExisted(SendRMCache, r.getGroupId());

                 if (-1 != index) {
                        Notify_RmInSendCache(result, index, r);
                    } else {
                        Notify_RmNotInSendCache();
                    }

                 // The messages are added one by one only when no sent group matched, so matched
                 // replies reach the caller only through Notify_RmInSendCache.
                 for (int j = 0; j < r.AL.size(); j++) {
                    if (-1 == index) {
                       rm = (ReliableMessage) r.AL.get(j);
                       result.add(rm);
                        }
                     }
                }

           return result;
        }
   
        public void Notify_RmInSendCache(ArrayList result, int i, Group r){
             ReliableMessage rm=null;
             Group g = (Group) SendRMCache.get(i);
             
             for (int circle = 0; circle < r.AL.size(); circle++) {
                        rm = (ReliableMessage) r.getMessage(circle);
                        rm.setNumber(0);
                        long number = rm.getNumber();
                    
                        // The reply's number selects the message in the sending group; a number at
                        // or past the group's size is logged and skipped.
                        if (number >= g.AL.size()) {
                            java.lang.System.out.println("P2PRMP.Notify(): Error -- Returned RM-Reply out of the sending group range");
                        } else {
                                 //----1--get the body to filter whether Body.Fault existed
                                 Metaset Body = (Metaset) rm.getIMessageContext().getRequestServices().filter(".\\Body").getChilds().get(0);

                                 // A Fault under Body marks the reply as a fault (-2); any other
                                 // body marks it as an acknowledgement (-1).
                                 if (Body != null){
                                         Metaset Fault = rm.getIMessageContext().getRequestServices().filter(".\\Body\\Fault");
        
                                         if (Fault != null){
                                             rm.setState(-2);
                                         }else{
                                               rm.setState(-1);
                                              }
                                     }
                            
                                 if (rm.getState() == -1){
                                   // The matching sent message becomes -1. reSend repeats only
                                   // state -3 messages, so it no longer sends this one.
                                   ReliableMessage message = (ReliableMessage) g.getMessage((int)number);
                                    message.setState(-1);
                                   if(Body != null){
                                         // The Response header block is taken out before the reply
                                         // is passed on, leaving the application the rest of the
                                         // envelope.
                                         Metaset Header = (Metaset) rm.getIMessageContext().getRequestServices().filter(".\\Header").getChilds().get(0);
                                    
                                                // get the 'Response' from the Header and remove it
                                                Metaset Response = (Metaset) rm.getIMessageContext().getRequestServices().filter(".\\Header\\Response").getChilds().get(0);
                                            
                                                if (Response != null){
                                                Header.remove(Response);
                                                }
                                             result.add(rm);
                                         }
                                 }else if (rm.getState() == -2) {
                                          // The sent message's next state is decided from the
                                          // fault text and the reply's delivery flags.
                                          this.reSendorErrorDeal(rm, g, number);
                              } else {
                                    java.lang.System.out.println("P2PRMP.Notify(): Impossible ways to run");
                                }
                     }
                   }//circle
             g.stateUpdate(1);// acknowledged: the sending group can complete
        }
        
        public void reSendorErrorDeal(ReliableMessage rm,Group s, long number){
              String state = rm.getMessageFormatState();
              ReliableMessage message;
              // A MessageProcessingFailure on a message asking for guaranteed or ordered delivery
              // puts the sent message back to -4, the state Submit picks up, so a later Submit
              // sends it again while its group is open (state 0). Any other fault leaves it at -2,
              // and neither Submit nor reSend sends it again.
              if(((String)state).startsWith("MessageProcessingFailure")){
                if(rm.getGuaranteedDelivery() || rm.getOrderedDelivery()){
                      message = (ReliableMessage) s.getMessage((int)(number));
                      message.setState(-4);
                   }else{
                         message = (ReliableMessage) s.getMessage((int)(number));
                         message.setState(-2);
                   }
                }else{
                      message = (ReliableMessage) s.getMessage((int)(number));
                      message.setState(-2);
                }
        }
        
        /**
         * Repeats every message of the sent group that is still in state -3 (submitted, not yet
         * acknowledged). groupId is expected to be in SendRMCache; an empty group returns at once.
         */
        public void reSend(String groupId){    
             int index = GroupHasExisted(SendRMCache, groupId);
             Group g = (Group) SendRMCache.get(index);
             if(g.AL.size()<=0){
                       return ;//just return, no action
             }
             IObjectPool transportOutputPool =
                        Application.getRuntime().getObjectPool("transport", 1);
               // The pool monitor is held through the whole loop, so all of this group's repeats
               // enter the pool together. An interrupt is only printed, and the wait goes on.
               synchronized (transportOutputPool) {
                       while (transportOutputPool.full()) {
                           try {
                               transportOutputPool.wait();
                           } catch (InterruptedException e) {
                               e.printStackTrace();
                           }
                       }
               ReliableMessage rm=null;
                for(int i=0; i<g.AL.size(); i++){
                       rm=(ReliableMessage)g.AL.get(i);
                       if(-3 == rm.getState()){
                                     ITransportContext.ResponseTransportContext rtc = rm.getIMessageContext().getResponseTransportContext();
                                     rtc.setContent(rm.getIMessageContext().getResponseServices());
                                     // The message stays in state -3, so every run of the resend
                                     // task puts it in the pool again until a reply changes its
                                     // state.
                                     transportOutputPool.put(rtc);
                                     transportOutputPool.notifyAll();
                       }
                }
             }
        }
   

      public void Notify_RmNotInSendCache() {
         java.lang.System.out.println("P2PRMP.Notify(): Error -- Receiving Side returned Reliable Group is not sent by Sending Site ");
      }

//-----------------------------------------------------------------------------sent RM
    private static java.util.Random r = new java.util.Random();

        /**
         * Synchronized for the same reason as SoapINRmByType: filing a message and the Submit or
         * Respond sweep share one lock with SoapIN's cache work.
         */
        public synchronized ArrayList SoapOUT(IMessageContext messageContext) {
                ArrayList result = new ArrayList();
                ReliableMessage rm = new ReliableMessage();
                rm.setIMessageContext(messageContext);
                // With no request envelope the message is typed -1 directly; otherwise testRMType
                // derives its type from the request.
                if(rm.getIMessageContext().getRequestServices() == null) {
                    rm.setType(-1);
                }else{
                      rm.testRMType("Right");
                    }
                try {
                            rm.testMessageFormatFault();
                    } catch (TestMessageFormatException tmfe) {
                            java.lang.System.out.println("P2PRMP.rmpProcessSoapResponse(): test Message Format Exception");
                    }
                    // Type -1 covers two cases. A message the format test marked as not reliable
                    // passes through unchanged; anything else is wrapped as a new reliable request
                    // and released by Submit.
                    if (-1 == rm.getType()) {
                            if("Not a WS-R 1.1 supported Reliable Message".equals(rm.getMessageFormatState())){
                                    result.add(rm);
                            }else{
                                    ClearSendRMCache();
                                    SoapOUTRmInit(rm);
                                    result = Submit();
                            }
                       }else if (0 == rm.getType()) {
                                 ClearSendRMReplyCache();
                                 SoapOUTRmRequest(rm);
                                 result = Respond();
                    } else if (3 == rm.getType()) {
                                    // Type 3 answers a poll with a Response header built from
                                    // SendRMReplyCache.
                                    result=SoapOUTRmPollReqt(rm);
                                  } else if (2 == rm.getType()) {
                                              java.lang.System.out.println("P2PRMP.rmpProcessSoapResponse(): Impossible way to receive 'Request-Response' Rm");
                                            } else {
                                            java.lang.System.out.println("P2PRMP.rmpProcessSoapResponse(): Impossible way to receive 'Response' Rm");
                                            }
                        
                return result;
        }

    private void SoapIN_ResponseWSA(ReliableMessage rm) {//for WS-Addressing
              Metaset envelope, header, oldID, newID, soapto, soapfrom, relaID=null;
              envelope = rm.getIMessageContext().getResponseServices(); 
              header=envelope.filter(".\\Header");
              if (header==null){
                    header = new Metaset("SOAP-ENV", "Header");
                    header.add(new Attribute(new QName("xmlns","wsa"), "http://www.w3.org/2005/03/addressing"));
                }
                                                 
        newID = new Metaset("wsa", "MessageID");
        String id ="" + System.currentTimeMillis()+ r.nextLong();
                             
                newID.add(new Attribute(new QName("SOAP-ENV", "mustUnderstand"), "0"));
                newID.setValue(id);
        oldID = null;                     
        if(header!=null){
                    oldID=envelope.filter(".\\Header\\MessageID");
        }
                                
                relaID = new Metaset("wsa", "RelatesTo");
            String value = null;
            if (oldID!=null){
                      value=((Metaset)oldID.getChilds().get(0)).getValue();
                      relaID.setValue(value);
                    }
        
            if (oldID!=null){
                ((Metaset)header.getChilds().get(0)).remove(((Metaset)oldID.getChilds().get(0)));
            }
                                    
            soapto = envelope.filter(".\\Header\\To");
        String toAddress = null;
              if (soapto!=null){
                      toAddress = ((Metaset)soapto.getChilds().get(0)).getValue();
                      ((Metaset)header.getChilds().get(0)).remove(((Metaset)soapto.getChilds().get(0)));
                    }
                                            
            soapfrom = envelope.filter(".\\Header\\From");
        String fromAddress=null;
                if (soapfrom!=null){
                      fromAddress = ((Metaset)((Metaset)soapfrom.getChilds().get(0)).filter(".\\Address").getChilds().get(0)).getValue();
                      ((Metaset)header.getChilds().get(0)).remove(((Metaset)soapfrom.getChilds().get(0)));
                    }
                            
                                    
            ((Metaset)header.getChilds().get(0)).add(newID);
            if (oldID!=null){
                      ((Metaset)header.getChilds().get(0)).add(relaID);
                    }
                                    
                if (soapfrom!=null){
                      ((Metaset)((Metaset)soapfrom.getChilds().get(0)).filter(".\\Address").getChilds().get(0)).setValue(toAddress);
                      ((Metaset)header.getChilds().get(0)).add(((Metaset)soapfrom.getChilds().get(0)));
                    }
                                    
                if (soapto!=null){
                      ((Metaset)soapto.getChilds().get(0)).setValue(fromAddress); 
                    ((Metaset)header.getChilds().get(0)).add(((Metaset)soapto.getChilds().get(0)));
                }
    }

      /**
       * Wraps a new outgoing message as a one-message reliable group. It builds a wsrm:Request
       * header, records the same settings on the RM, puts it in state -4 (waiting for Submit) and
       * files a new group in SendRMCache. A full cache calls FaultCacheFull(rm, true) instead, so
       * Submit never returns the message.
       */
      public void SoapOUTRmInit(ReliableMessage rm) {
               String groupId;
               if(!this.IfCacheFull(this.SendRMCache)){
               
                   Metaset Request = new Metaset("wsrm", "Request");
                          Request.add(new Attribute(new QName("xmlns","wsrm"), "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
                     Request.add(new Attribute(new QName("xmlns","soap12"), "http://www.w3.org/2003/05/soap-envelope"));
                     Request.add(new Attribute(new QName("soap12","mustUnderstand"), "1"));
                 
                     Metaset MessageId = new Metaset("wsrm", "MessageId");
                     // The id is the current time in milliseconds followed by a random long,
                     // joined as text; a negative long keeps its sign, so time 1000 and random -7
                     // give "1000-7".
                     groupId ="" + System.currentTimeMillis() + random.nextLong();
                         MessageId.add(new Attribute(new QName("xsd","groupId"), groupId));
                     Request.add(MessageId);
                 
                     Metaset ExpiryTime = new Metaset("wsrm", "ExpiryTime");
                     // The expiry date is written into the header as text and parsed back below,
                     // so the header and the RM carry the same instant.
                     String expTime = WSRMUtil.dateAfter(WSRMUtil.DefaultExpiryMillis);
                         ExpiryTime.setValue(expTime);
                     Request.add(ExpiryTime);
                 
                     Metaset ReplyPattern = new Metaset("wsrm", "ReplyPattern");
                         Metaset Value = new Metaset("Value");
                     String ReplyPatternValue = "Response";
                     Value.setValue(ReplyPatternValue);
                     ReplyPattern.add(Value);
                     Request.add(ReplyPattern);
                 
                     Metaset AckRequested = new Metaset("wsrm", "AckRequested");
                          Request.add(AckRequested);
                 
                     Metaset DuplicateElimination = new Metaset("wsrm", "DuplicateElimination");
                          Request.add(DuplicateElimination);
                 
                         Metaset Envelope = rm.getIMessageContext().getResponseServices();
                             
                         // With no Header, the envelope's first child is taken out and added back
                         // after the new Header, so the Header comes first.
                         if(null==Envelope.filter(".\\Header")){
                            // no Header yet: rebuild the envelope as Header(Request) followed by the old first child
                            Metaset Header = new Metaset("soapenv","Header");
                            Metaset Body = new Metaset("Body");
                         
                            Body = (Metaset)Envelope.getChilds().get(0);
                            Envelope.remove((Metaset)Envelope.getChilds().get(0));
                
                            Header.add(Request);
                            Envelope.add("Envelope\\", Header);
                            Envelope.add(Body);
                
                        }else{
                              Metaset Header = (Metaset) Envelope.filter(".\\Header").getChilds().get(0);
                              Metaset RequestSet = null;
                              if(rm.getIMessageContext().getResponseServices() != null) {
                                    RequestSet = rm.getIMessageContext().getResponseServices().filter(".\\Header\\Request");
                              }
                              
                              // An existing Request block is left alone; the message keeps its
                              // header, and only the RM fields below are set.
                              if(RequestSet == null){    
                                           Header.add(Request);
                              }
                         }
                      
                         // These values match the header just built: Response pattern,
                         // acknowledgement and duplicate elimination on, exactly-once and ordering
                         // off, and sequence number 0 as the group's only message.
                         rm.setType(0);
                              rm.setSoapMEP(1);
                         rm.setMessageFormatState("Right");
                         rm.setGroupId(groupId);
                             rm.setNumber(0);
                         rm.setExpiryTime(WSRMUtil.stringParseDate(expTime));
                         rm.setReplyPatternValue(ReplyPatternValue);
                              rm.setGuaranteedDelivery(true);
                         rm.setNoDuplicateDelivery(true);
                              rm.setExactlOnceDelivery(false);
                         rm.setOrderedDelivery(false);
                 
                         // State -4 is the only state Submit sends; Submit then moves the message
                         // to -3, the state reSend repeats.
                         rm.setState(-4);
               
                   Group g = new Group();
                      g.setAll(rm);
                      g.AL.add(rm);
                      g.setLastRM(rm);
                      // Guaranteed delivery is always true at this point, so the group gets a
                      // resend task as well as its expiry tasks whenever the timers are running.
                      scheduleGroup(g, rm.getGuaranteedDelivery());
                      this.SendRMCache.add((Group)g);
                      g.setStartTime(System.currentTimeMillis());
          }else{
                FaultCacheFull(rm, true);
             }
    }

      public void SoapOUTRmRequest(ReliableMessage rm) {
         // A full SendRMReplyCache drops this reply with only a console line; Respond still
         // releases any replies queued earlier.
         if (!this.IfCacheFull(this.SendRMReplyCache)) {
            String groupId = rm.getGroupId();
            int index = GroupHasExisted(this.SendRMReplyCache, groupId);// check the SendRMReplyCache to get the way out
      
            if (-1 != index) {
               SoapOUTRmRequestGroupExisted(rm, index);
            } else {
               SoapOUTRmRequestNewGroup(rm);
            }
         } else {
            java.lang.System.out.println("P2PRMP.rmpProcessSoapResponseRmRequest(): Do nothing and just throw away the RM ");
         }
      }

      public void SoapOUTRmRequestGroupExisted(ReliableMessage rm, int index) {// Sending RM
           Group g = (Group) this.SendRMReplyCache.get(index);
                                                              
            SoapOUTRmRequestByReplyPatternValue(rm,g);
      }
   
    public void SoapOUTRmRequestNewGroup(ReliableMessage rm) {    
        Group g = new Group();
        // Only the id is set on the new group; agreement settings are not copied from the message
        // here.
        g.setGroupId(rm.getGroupId());
        SoapOUTRmRequestByReplyPatternValue(rm,g);
        this.SendRMReplyCache.add((Group) g);
    }
   
    public void SoapOUTRmRequestByReplyPatternValue(ReliableMessage rm, Group g) {
             // Every branch ends with a state-3 entry, the state ClearSendRMReplyCache keeps and
             // Respond releases. Response files an adjusted copy, Callback files the message after
             // removing its first header block, and any other pattern, Poll included, files the
             // message to wait for a poll.
             if ("Response".equals(rm.getReplyPatternValue())) {
                    ReliableMessage rmResponse = rm.adjustRM(rm);
                    rmResponse.setState(3);
                    g.AL.add(rmResponse);
                    
                   
            } else if ("Callback".equals(rm.getReplyPatternValue())) { 
                // the reply goes back to the caller; the RM-Reply that Deliver queued goes to the
                // BareURI, or else to the reference-scheme of ReplyTo
                Metaset Header = (Metaset)(rm.getIMessageContext().getResponseServices().filter(".\\Header").getChilds().get(0));
                Header.remove((Metaset)Header.getChilds().get(0));
         
                rm.setState(3);
                g.AL.add(rm);
             
            } else { 
               rm.setState(3);
               g.AL.add(rm);
            }
   }

    /**
     * Builds the poll answer on rm's response envelope. When PollRequest names a ReplyTo, the
     * answer goes there through a new HTTP response context in place of the message's own.
     */
    public ArrayList SoapOUTRmPollReqt(ReliableMessage rm) {
             ArrayList result = new ArrayList();

            Metaset BareURI = (Metaset)(rm.getIMessageContext().getResponseServices().filter("Envelope\\Header\\PollRequest\\ReplyTo"));
            if(BareURI!=null){
                  String url=null;
            
                 // A BareURI child gives the address; without one, the reference-scheme attribute
                 // of ReplyTo is used.
                 if(rm.getIMessageContext().getResponseServices().filter("Envelope\\Header\\PollRequest\\ReplyTo\\BareURI")!=null){
                      BareURI = rm.getIMessageContext().getResponseServices().filter("Envelope\\Header\\PollRequest\\ReplyTo\\BareURI");
                      String URI = (String)((Metaset)BareURI.getChilds().get(0)).getValue();
                      url = URI;
                    }else{
                            String rs = rm.getIMessageContext().getResponseServices().selector("Envelope\\Header\\PollRequest\\ReplyTo","reference-scheme");
                            url=rs;
                         }
     
                HTTPURLResponseTransportContext httpContext = new HTTPURLResponseTransportContext(url);
                rm.getIMessageContext().setResponseTransportContext(httpContext);
             }
            
             SoapOUTRmPollReqtSetRepo(rm);
             result.add(rm);
     
            return result;
    }
 
   /**
    * The Response block is filled first, then it replaces whatever block is first in the Header.
    */
   public void SoapOUTRmPollReqtSetRepo(ReliableMessage rm) {
                 Metaset Response = new Metaset("Response");
                 Metaset RefToMessageIds = SoapOUTRmPollReqtSetRepoSetAttr(rm,Response);
               
                 SoapOUTRmPollReqtSetRepoSetChilds(rm, Response, RefToMessageIds);
              
                    Metaset Header = (Metaset)(rm.getIMessageContext().getResponseServices().filter(".\\Header").getChilds().get(0));
                    Header.remove((Metaset)Header.getChilds().get(0));
                    Header.add(Response);

   }   
    /**
     * Adds the namespace and mustUnderstand attributes, then returns the poll's RefToMessageIds
     * element; that element must be present, because the caller walks its children.
     */
    public Metaset SoapOUTRmPollReqtSetRepoSetAttr(ReliableMessage rm, Metaset Response) {
                 Response.add(new Attribute(new QName("xmlns","wsrm"), "http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd"));
                 Response.add(new Attribute(new QName("xmlns","soap12"), "http://www.w3.org/2003/05/soap-envelope"));
                 Response.add(new Attribute(new QName("soap12","mustUnderstand"), "1"));
                 
               Metaset RefToMessageIds = rm.getIMessageContext().getResponseServices().filter("Envelope\\Header\\PollRequest\\RefToMessageIds");
               return RefToMessageIds;
      }  
    public ReliableMessage SoapOUTRmPollReqtSetRepoSetChilds(ReliableMessage rm, Metaset Response, Metaset RefToMessageIds) {
      ReliableMessage tempRM=null;
      for (int i = 0; i < RefToMessageIds.getChilds().size(); i++) {  
                 
                 // Each RefToMessageIds child names its group by its first attribute, and the id
                 // is looked up in SendRMReplyCache.
                 String groupId = ((Attribute) ((Metaset) RefToMessageIds.getChilds().get(i)).getAttributes().get(0)).getValue();
                 int index = GroupHasExisted(SendRMReplyCache, groupId);
                 
                 if (-1 != index) {
                        Group g = (Group) SendRMReplyCache.get(index);

                        Metaset SequenceNumRange = ((Metaset) RefToMessageIds.getChilds().get(i)).filter(".\\SequenceNumRange");

                     
                        // With a SequenceNumRange the answer lists ranges under SequenceReplies;
                        // without one it is a NonSequenceReply. A group unknown to
                        // SendRMReplyCache gets a NonSequenceReply carrying a fault.
                        if (SequenceNumRange != null) {
                            rm = SoapOUTRmPollReqtSetRepoSeqReply(rm, Response, tempRM, groupId, g, SequenceNumRange);
                        } else {
                            tempRM = SoapOUTRmPollReqtSetRepoNoSeqReply(rm, Response, tempRM, g);
                        }
                    } else {//Group is not exist
                           Metaset NonSequenceReply = new Metaset("NonSequenceReply");
                     
                           NonSequenceReply.add(new Attribute(new QName("xsd", "groupId"), groupId));
                     
                           NonSequenceReply.add(new Attribute(new QName("xsd", "fault"), "wsrm: PermanentProcessingFailure -- Group is not exist"));
                     
                     Response.add(NonSequenceReply);
                    }
                }// for grp circle
      return rm;
             }
    public ReliableMessage SoapOUTRmPollReqtSetRepoSeqReply(ReliableMessage rm, Metaset Response,  ReliableMessage tempRM, String groupId, Group g, Metaset SequenceNumRange) {
             Metaset SequenceReplies = new Metaset("SequenceReplies");
                         
                           SequenceReplies.add(new Attribute(new QName("xsd", "groupId"), groupId));

                         for (int circle = 0; circle < SequenceNumRange.getChilds().size(); circle++) {
                                Metaset tempSS = (Metaset) SequenceNumRange.getChilds().get(circle);
                      
                                // Each range element gives from and to as its first and second
                                // attributes, parsed as longs.
                                String from = ((Attribute) tempSS.getAttributes().get(0)).getValue();
                                String to = ((Attribute) tempSS.getAttributes().get(1)).getValue();
                      
                                long iFrom = WSRMUtil.stringParseLong(from);
                                long iTo = WSRMUtil.stringParseLong(to);
                                // A range is valid only when 0 <= from <= to < group size. For a
                                // group of 5 messages, 1..3 is valid, while 2..5 or 3..1 gets an
                                // InvalidMessageId range.
                                if (g.AL.size() > iTo && iTo >= iFrom && iFrom >= 0) {
                                    rm = SoapOUTRmPollReqtSetRepoValid(rm, tempRM, g,SequenceReplies,  iFrom, iTo);
                                } else {
                                    SoapOUTRmPollReqtSetRepoInvalid(SequenceReplies, iFrom, iTo);
                                }
                      
                            }//range circle
                         // One SequenceReplies block per group, holding the ranges for every
                         // requested range of that group.
                         Response.add(SequenceReplies);
                    return rm;
    }  
      public ReliableMessage SoapOUTRmPollReqtSetRepoNoSeqReply(ReliableMessage rm, Metaset Response,  ReliableMessage tempRM, Group g) {
                            Metaset NonSequenceReply = new Metaset("NonSequenceReply");
                     
                            NonSequenceReply.add(new Attribute(new QName("xsd", "groupId"), g.getGroupId()));
                     
                            // A group answered without ranges must hold exactly one message; a
                            // larger group gets a fault asking the poller for ranges.
                            if (g.AL.size() > 1) {
                                NonSequenceReply.add(new Attribute(new QName("xsd", "fault"), "wsrm: InvalidMessageId -- SequenceNumRange should occur"));
                            } else { // is forced to be One,No Sequence Message
                                   tempRM = (ReliableMessage) g.AL.get((int) 0);
            
                                   // A lone message not in state 2 is marked 1 as handed over; a
                                   // state-2 message is reported as a delivery failure.
                                   if (2 != tempRM.getState()) {
                                       tempRM.setState(1);
                                   } else {
                                             NonSequenceReply.add(new Attribute(new QName("xsd", "fault"), "wsrm: PermanentProcessingFailure -- Message Delivery Failures"));
                                          }
                                }
                     
                            Response.add(NonSequenceReply);
                    return tempRM;
    }  
    /**
     * Echoes the requested bounds so the poller can tell which range was refused.
     */
    public void SoapOUTRmPollReqtSetRepoInvalid(Metaset SequenceReplies,long iFrom, long iTo) {
                           // if the iFrom and iTo is illegal or not in range of the validRange
                           // then send a fault single replyRange to inform the client
                           Metaset ReplyRange = new Metaset("ReplyRange");
                     
                           ReplyRange.add(new Attribute(new QName("xsd", "from"), Long.toString(iFrom)));
                           ReplyRange.add(new Attribute(new QName("xsd", "to"), Long.toString(iTo)));
                           ReplyRange.add(new Attribute(new QName("xsd", "fault"), "wsrm: InvalidMessageId -- illegal 'from' / 'to'"));
                     
                           SequenceReplies.add(ReplyRange);
                    
    }  
     public ReliableMessage SoapOUTRmPollReqtSetRepoValid(ReliableMessage rm, ReliableMessage tempRM,Group g, Metaset SequenceReplies,long iFrom, long iTo) {
                     // last is the first number not yet reported. Clean messages collect into a
                     // run, and a state-2 message closes that run and is reported on its own with
                     // a fault.
                     long last = iFrom;
                     
                     // Example with from 0, to 4 and only message 2 in state 2: k 0 and 1 are
                     // marked 1; k 2 emits 0..1 and a fault range 2..2 and sets last to 3; k 3 and
                     // 4 are marked 1; the tail check emits 3..4.
                     for (long k = iFrom; k <= iTo; k++) {
                            rm = (ReliableMessage) g.AL.get((int) k);
                     
                            if (2 != rm.getState()) {
                                   rm.setState(1);
                     
                            } else if (k == iFrom) {
                                         // When the first message of the range failed, there is no
                                         // earlier run to close, so only its fault range is
                                         // emitted.
                                         Metaset ReplyRange = new Metaset("ReplyRange");
                     
                                         ReplyRange.add(new Attribute(new QName("xsd", "from"), Long.toString(iFrom)));
                                         ReplyRange.add(new Attribute(new QName("xsd", "to"), Long.toString(iFrom)));
                                         ReplyRange.add(new Attribute(new QName("xsd", "fault"), "wsrm: PermanentProcessingFailure -- Message Delivery Failures"));
                     
                                         SequenceReplies.add(ReplyRange);
                     
                                         last = iFrom + 1;
                     
                                   } else {
                                            Metaset ReplyRange = new Metaset("ReplyRange");
                     
                                            ReplyRange.add(new Attribute(new QName("xsd", "from"), Long.toString(last)));
                                            ReplyRange.add(new Attribute(new QName("xsd", "to"), Long.toString(k - 1)));
                     
                                            SequenceReplies.add(ReplyRange);
                     
                                            ReplyRange = new Metaset("ReplyRange");
                     
                                            ReplyRange.add(new Attribute(new QName("xsd", "from"), Long.toString(k)));
                                            ReplyRange.add(new Attribute(new QName("xsd", "to"), Long.toString(k)));
                                            ReplyRange.add(new Attribute(new QName("xsd", "fault"), "wsrm: PermanentProcessingFailure -- Message Delivery Failures"));
                     
                                            SequenceReplies.add(ReplyRange);
                     
                                            last = k + 1;
                     
                                      }
                             }
                     
                     // Emits the final clean run; skipped when the range's last message was itself
                     // a fault.
                     if (last <= iTo) {
                            Metaset ReplyRange = new Metaset("ReplyRange");
                     
                            ReplyRange.add(new Attribute(new QName("xsd", "from"), Long.toString(last)));
                            ReplyRange.add(new Attribute(new QName("xsd", "to"), Long.toString(iTo)));
                     
                            SequenceReplies.add(ReplyRange);
                        }
                    return rm;
            }  

  //Function that intend to Send Message into Pool
     public ArrayList Submit() {
                    ArrayList result = new ArrayList();

                    String groupId = null;
                    for (int i = 0; i < SendRMCache.size(); i++) {
                                Group r = (Group) SendRMCache.get(i);

                                groupId = r.getGroupId();
                                // Only open groups that hold messages are submitted; the group's
                                // ordered flag chooses strict sequence order.
                                if (r.getState() == 0 && r.getSize() > 0) {
                                       if (r.getOrderedDelivery()) {
                                           submityByOrder(result, r, groupId);
                                       } else {
                                               submitByOthers(result, r, groupId);
                                         }
                                               r.stateUpdate(1);// to the next round's state
                               }
                        }// group circle

                    return result;
    }
    public void submitByOthers(ArrayList result, Group r, String groupId) {
                     ReliableMessage rm=null;
                
                    for (int circle = 0; circle < r.AL.size(); circle++) {
                           rm = (ReliableMessage) r.getMessage(circle);
                           // A state -4 message waits to be sent. An unexpired one is cloned to
                           // the caller and both copies move to -3, where reSend repeats them
                           // until a reply changes their state; an expired one stays at -4.
                           if (rm.getState() == -4) {
                                 if (!WSRMUtil.testExpiry(rm.getExpiryTime())) {
                                          try {
                                                ReliableMessage cloneRM=(ReliableMessage) rm.clone();
                                                result.add(cloneRM);// clone
                                                rm.setState(-3);
                                                cloneRM.setState(-3);
                                            } catch (CloneNotSupportedException e) {
                                                e.printStackTrace();
                                            }
                                  }
                             }
                      }//rm circle
    }
    public void submityByOrder(ArrayList result, Group r, String groupId) {
      ReliableMessage rm=null;
                
        // Same number-equals-position rule as deliveryByOrder, so numbers 0 and 2 submit only 0.
        // Unlike delivery, a message in another state, such as one already at -3, does not end the
        // walk.
        r.sort();

                    for (int circle = 0; circle < r.AL.size(); circle++) {
                            rm = (ReliableMessage) r.getMessage(circle);

                            if ((rm.getNumber()) != circle) {// check whether number == index
                                break;
                            }

                            if (rm.getState() == -4) {
                                    if (!WSRMUtil.testExpiry(rm.getExpiryTime())) {
                                      try {
                                          ReliableMessage cloneRM=(ReliableMessage) rm.clone();
                                          result.add(cloneRM);// clone
                                          rm.setState(-3);
                                          cloneRM.setState(-3);
                                      } catch (CloneNotSupportedException e) {
                                            e.printStackTrace();
                                        }
                                }
                                }
                    }// rm circle
        }
    public ArrayList Respond(){
        // Clearing first leaves only state-3 replies, so each pending reply is looked at once per
        // Respond.
        ClearSendRMReplyCache();
        ArrayList result = new ArrayList();
        ReliableMessage rm = null;
        for (int i = 0; i < this.SendRMReplyCache.size(); i++) {
                Group r = (Group) this.SendRMReplyCache.get(i);
                for (int circle = 0; circle < r.AL.size(); circle++) {
                        rm = (ReliableMessage) r.getMessage(circle);
            
                            // Poll-pattern replies go out as adjusted copies; all other replies go
                            // out themselves.
                            if ("Poll".equals(rm.getReplyPatternValue())) {//if it is the RM-Replies for Poll
                                Respond_Poll(result, rm);
                            } else {//if it is the RM-Replies for request with ReplyPattern="Response" or "Callback"
                                    Respond_notPoll(result, rm);
                            }
                    }
            }
      return result;
    }
    public void Respond_Poll(ArrayList result, ReliableMessage rm){
        ReliableMessage poll=null;
        try{
                   poll = (ReliableMessage)rm.clone();
               }catch (CloneNotSupportedException e) {
                    java.lang.System.out.println("P2PRMP.Respond(): Clone error");
               }
        
               // The caller gets the adjusted copy. The original stays in state 3, so it survives
               // the next clear and is offered again on each Respond until a poll answer sets it
               // to 1.
               poll = poll.adjustRM(poll);
                                    
                                    if(rm.getState() != 2){
                                            rm.setState(3);
                                            poll.setState(3);
                                    }
         result.add(poll);
    }
    public void Respond_notPoll(ArrayList result, ReliableMessage rm){
        // State 1 marks the reply as released, so the next ClearSendRMReplyCache drops it.
        if(rm.getState() != 2) {
                    rm.setState(1);
        }
                              
        result.add(rm);
    }
   }
