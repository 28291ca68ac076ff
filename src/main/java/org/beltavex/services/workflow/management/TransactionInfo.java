/*
 * Flattens transaction monitoring data from RunningData and TransactionInfoManager into
 * '#'-delimited strings, or passes counts straight through. The list methods append each element
 * followed by '#', so ["a","b"] becomes "a#b#" and an empty list becomes "". getTransactionInfo
 * adds a '~'-delimited block for each inferior after its fixed fields. The class holds no state;
 * each method that needs a TransactionInfoManager creates a new one.
 */
package org.beltavex.services.workflow.management;

import java.util.Vector;

import org.beltavex.services.transaction.information.RunningData;
import org.beltavex.services.transaction.manager.InferiorResource;
import org.beltavex.services.transaction.participant.InferiorContext;
import org.beltavex.services.workflow.transaction.TransactionInfoManager;

public class TransactionInfo {

	public static String getTxIdList(){
		Vector txLists=RunningData.getTxIdList();
		String txIdList="";
		for(int i=0;i<txLists.size();i++){
			// Each element is cast to String, so a non-String element throws ClassCastException.
			txIdList=txIdList+(String)txLists.get(i)+"#";
		}
		return txIdList;		
	}
	
	public static String getTxStatus(String txId){		
		return  RunningData.getTxStatus(txId);
	}
	
	public static int getRunningTxNumber(){
		return  RunningData.getRunningTxNumber();
	}
	
	public static String getInferiorList(String txId){
		Vector inferiorLists=RunningData.getInferiorList(txId);
		String inferiorList="";
		for(int i=0;i<inferiorLists.size();i++){
			inferiorList=inferiorList+(String)inferiorLists.get(i)+"#";
		}
		return inferiorList;
	}
	
	private static InferiorContext getInferiorContext(String txId, String inferiorAddress){
		return RunningData.getInferiorContext(txId, inferiorAddress);
	}
	
	public static String getInferiorInfo(String txId, String inferiorAddress){
		String result="";
		// The context must exist for this pair, because its getters are called directly on the
		// next line.
		InferiorContext ic=getInferiorContext(txId,inferiorAddress);
		result=ic.getInferiorAddress()+"#"+
			ic.getStartTime()+"#"+ic.getStopTime()+"#"+
			ic.getStatus()+"#";
		return result;		
	}
	
	public static String getDeciderList(){
		Vector Txids=TransactionInfoManager.GetTxids();
		String txids="";
		for(int i=0;i<Txids.size();i++){
			txids=txids+(String)Txids.get(i)+"#";
		}
		return txids;
	}
	
//	 根据事务ID返回事务信息
	public static String getTransactionInfo(String txID){		
		String txInfo="";
		TransactionInfoManager txm= new TransactionInfoManager();
		// Fixed part: begin#confirm#prepared#end#status#instanceId#, in that order.
		txInfo=txm.GetBeginTime(txID)+"#"+txm.GetConfirmTime(txID)+"#"+
			txm.GetPreparedTime(txID)+"#"+txm.GetEndTime(txID)+"#"+
			txm.GetTXStatus(txID)+"#"+
			txm.GetInstanceId(txID)+"#";
		Vector InferiorList=null;
		InferiorList=txm.GetInferiorList(txID);
		// Each inferior adds
		// "~status~id~address~cancelBegin~cancelEnd~confirmBegin~confirmEnd~prepareBegin~prepareEnd~",
		// so consecutive inferiors meet as "~~".
		for(int i=0;i<InferiorList.size();i++){
			String inferiorInfo="";
			InferiorResource ir=(InferiorResource)InferiorList.get(i);
			inferiorInfo=inferiorInfo+"~"+ir.getSatus()+
			"~"+ir.getInferiorId()+"~"+ir.getInfeirorAddress()+"~"+
			ir.getCanceltime_b()+"~"+ir.getCanceltime_e()+"~"+
			ir.getConfirmtime_b()+"~"+ir.getConfirmtime_e()+"~"+
			ir.getPreparetime_b()+"~"+ir.getPreparetime_e()+"~";			
			txInfo=txInfo+inferiorInfo;
		}
		// The closing '#' is always added, so a transaction with no inferiors ends in
		// "instanceId##".
		txInfo=txInfo+"#";
		return txInfo;
	}
	
	public static String getTxStatisticInfo(){
		String txStaInfo="";
		TransactionInfoManager txm= new TransactionInfoManager();
		// Order: average confirm time, average prepare time, then the confirmed, cancelled and
		// timed-out counts, each followed by '#'.
		txStaInfo=txm.GetAvgConfirmTime()+"#"+txm.GetAvgPrepareTime()+"#"+
			txm.GetConfirmTxNum()+"#"+txm.GetCancelTxNum()+"#"+
			txm.GetTimeOutTxNum()+"#";
		return txStaInfo;
	}
	
	public static int getConfirmTxNum(){
		TransactionInfoManager txm= new TransactionInfoManager();		
		return txm.GetConfirmTxNum();
	}

	public static int getCancelTxNum(){
		TransactionInfoManager txm= new TransactionInfoManager();		
		return txm.GetCancelTxNum();
	}

	public static int getTimeOutTxNum(){
		TransactionInfoManager txm= new TransactionInfoManager();		
		return txm.GetTimeOutTxNum();
	}
	
}
