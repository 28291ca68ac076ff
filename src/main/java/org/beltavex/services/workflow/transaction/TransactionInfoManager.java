/*
 * Answers monitoring queries on running transactions by reading the pool of Decider objects that
 * DeciderRunningPool keys by txid, together with RunningData's status table. It also keeps its own
 * static map from txid to workflow instance id. The per-transaction getters look up one Decider
 * and read its times, so they expect the txid to be in the pool. The aggregate methods copy the
 * pool's values or keys into an array before looping, then average or count over that copy.
 */
package org.beltavex.services.workflow.transaction;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.beltavex.services.transaction.information.RunningData;
import org.beltavex.services.transaction.manager.Decider;
import org.beltavex.services.transaction.manager.DeciderRunningPool;

/**
 * 事务监控信息管理类，提供监控事务的各种信息，包括获取对象事务信息以及事务对象注册管理。
 */
public class TransactionInfoManager {
      /**
       * Static, so every instance shares it; SetInstanceId never stores a null key or value, so a
       * null from GetInstanceId means no mapping exists.
       */
      private static HashMap activity_tx = new HashMap();//事务ID 与流程实例ID映射关系
      /*负责事务信息管理的方法*/
      public static HashMap GetDeciderPool()
      {
    	  HashMap DeciderPool = DeciderRunningPool.ReturnPool();
    	  return DeciderPool;
      }
      public static Vector GetTxids()
      {
    	  Vector TxIds = DeciderRunningPool.ReturnTxIDs();
    	  return TxIds;
      }
      public long GetBeginTime(String txid)
      {
    	  HashMap DeciderPool = DeciderRunningPool.ReturnPool();
    	  // Expects txid to be a key of the pool.
    	  Decider deob = (Decider)DeciderPool.get(txid);
    	  long starttime= deob.getstartTime();
      	  return starttime;
      }
      public long GetConfirmTime(String txid)
      {
        HashMap DeciderPool = DeciderRunningPool.ReturnPool();
    	Decider deob = (Decider)DeciderPool.get(txid);
  	    long confirmTime= deob.getConfirmTime();
    	return confirmTime;
      }
      public long GetPreparedTime(String txid)
      {
        HashMap DeciderPool = DeciderRunningPool.ReturnPool();
        Decider deob = (Decider)DeciderPool.get(txid);
        long prepareTime= deob.getPrepareTime();
        return prepareTime;
      }
      public long GetEndTime(String txid)
      {
    	HashMap DeciderPool = DeciderRunningPool.ReturnPool();
      	Decider deob = (Decider)DeciderPool.get(txid);
      	long stoptime= deob.getstopTime();
      	return stoptime;
      }
      
      public String GetTXStatus(String id)
      {
    	  Hashtable TxSTAUS = RunningData.getTX_STATUS();
    	  String txstauts=(String) TxSTAUS.get(id);
    	  return txstauts;
      }
      
      public Vector GetInferiorList(String id)
      {
    	  HashMap DeciderPool = DeciderRunningPool.ReturnPool();
    	  Decider deob = (Decider)DeciderPool.get(id);
      	  // Goes from the Decider's control to its superior context and returns the inferior
      	  // resource Vector kept there.
      	  Vector InfoList = deob.getTxControl().getSuperiorContext().getInferiorResource(); 
      	  return InfoList;
      }
      
      /**
       * Average milliseconds from begin to the prepare phase, over the coordinator's
       * transactions that reached it ("0" when none has).
       */
      public String GetAvgPrepareTime()
      {
    	  return average(true);
      }

      /**
       * Average milliseconds from begin to the confirm decision, over the coordinator's
       * transactions that reached it ("0" when none has).
       */
      public String GetAvgConfirmTime()
      {
    	  return average(false);
      }

      /**
       * Only Deciders whose selected time is above 0 count; for example, starts of 1000 and 2000
       * with prepare times 1500 and 2600, plus a third Decider at 0, give (500 + 600) / 2 = 550,
       * returned as "550".
       */
      private String average(boolean prepare)
      {
    	  long sum = 0;
    	  int n = 0;
    	  Object[] deciders = DeciderRunningPool.ReturnPool().values().toArray();
    	  for (int i = 0; i < deciders.length; i++) {
    		  Decider deob = (Decider) deciders[i];
    		  long time = prepare ? deob.getPrepareTime() : deob.getConfirmTime();
    		  if (time > 0) {
    			  sum += time - deob.getstartTime();
    			  n++;
    		  }
    	  }
    	  // Long division truncates, so a sum of 5 over 2 Deciders gives "2"; when no Decider
    	  // counted, the result is "0" and no division takes place.
    	  return String.valueOf(n == 0 ? 0 : sum / n);
      }

     public int GetConfirmTxNum()
     {
    	 return countStatus("Confirmed");
     }

     public int GetCancelTxNum()
     {
    	 return countStatus("Cancelled");
     }

     /**
      * The coordinator's transactions not ended after the default BTP inferior timeout
      * (1800 seconds).
      */
     public int GetTimeOutTxNum()
     {
    	 int n = 0;
    	 Object[] deciders = DeciderRunningPool.ReturnPool().values().toArray();
    	 for (int i = 0; i < deciders.length; i++) {
    		 Decider deob = (Decider) deciders[i];
    		 // A Decider counts when its stop time is still 0 and more than 1,800,000 ms have
    		 // passed since its start time.
    		 if (deob.getstopTime() == 0 && System.currentTimeMillis() - deob.getstartTime() > 1800 * 1000L) {
    			 n++;
    		 }
    	 }
    	 return n;
     }

     private int countStatus(String status)
     {
    	 int n = 0;
    	 // Loops over the pool's txids, so statuses that RunningData holds for txids outside the
    	 // pool are never counted; calling equals on the literal means a missing status (null)
    	 // simply does not match.
    	 Object[] txids = DeciderRunningPool.ReturnPool().keySet().toArray();
    	 for (int i = 0; i < txids.length; i++) {
    		 if (status.equals(RunningData.getTX_STATUS().get(txids[i]))) {
    			 n++;
    		 }
    	 }
    	 return n;
     }

     public void SetInstanceId(String txid,String instanceId)
     {
    	 // A null txid or instance id is printed and dropped, never stored.
    	 if((txid != null)&&(instanceId != null))
    	 {
    		activity_tx.put(txid, instanceId);
         }
    	 else{
    		 System.out.print("事务ID 或者工作流实里例ID为null");
    	     }
     }
     
     public String GetInstanceId(String txid)
     {
    	String insid = (String) activity_tx.get(txid);
    	if(insid != null)
    	{
    	  return insid;
        }
    	else
    	{
    	  System.out.print("不存在 事务ID为"+txid+"的流程实例"); 
    	  return null;
        }
     }
    
}
