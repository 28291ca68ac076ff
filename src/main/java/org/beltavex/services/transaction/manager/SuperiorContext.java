/*
 * Holds the superior side of one transaction: its id, the superior's id and service address, a map
 * from inferior id to InferiorResource, the transaction status, a confirm set, the atom or
 * cohesion flag, and nesting data with a list of compensation addresses. Inferior lists are
 * rebuilt from the map's keys on every call, so positional access follows Hashtable key order,
 * which can shift as inferiors are added or removed. getNoConfirmSet compares the confirm set with
 * the registered ids.
 */
package org.beltavex.services.transaction.manager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class SuperiorContext {
	private String txId = null;
	private String superId = null;
	private String superAddress = null;// 此address为superior执行的service URL
	/**
	 * Keyed by inferior id; Hashtable rejects null keys and values, so setInferiorResource with
	 * either null throws NullPointerException.
	 */
	private Hashtable inferiors = null;
	private String txStatus = null;
	/**
	 * Null until setConfirmSet is called, and stored by reference, so later changes by the caller
	 * are seen here.
	 */
	private Vector confirmSet = null;
	/*是否为ATOM，否则为Cohesion*/
	private boolean atom = true;
	
	// 以下内容用来支持嵌套事务的Context
	private boolean topTransaction;
	/**
	 * Created in the constructor and returned directly by getCompansationAddrList, so callers add
	 * addresses to this list in place.
	 */
	private List compensationAddrList = null;

	public SuperiorContext(String transactionId) {
		txId = transactionId;
		inferiors = new Hashtable();
		compensationAddrList = new ArrayList();
	}

	public void setTransactionId(String txID) {
		txId = txID;
	}

	public void setSuperiorId(String superiorId) {
		superId = superiorId;
	}

	public String getSuperiorId() {
		return superId;
	}

	public void setSuperiorAddress(String address) {
		superAddress = address;
	}

	public String getSuperiorAdress() {
		return superAddress;
	}

	public void setInferiorResource(String inferiorId,
			InferiorResource inferiorResource) {
		inferiors.put(inferiorId, inferiorResource);
	}

	public InferiorResource getInferiorResource(String inferiorId) {
		return (InferiorResource) inferiors.get(inferiorId);
	}

	// only read interface;
	public InferiorResource getInferiorResource(int pos) {
		// The position indexes a fresh snapshot in key iteration order: with two inferiors,
		// position 0 is whichever key iterates first, and a negative position or one of 2 or more
		// gives null.
		Vector reses = getInferiorResource();
		if (reses == null || pos >= reses.size() || pos < 0) {
			return null;
		} else {
			return (InferiorResource) reses.get(pos);
		}
	}

	public InferiorResource removeInferiorReource(String inferiorId) {
		return (InferiorResource) inferiors.remove(inferiorId);
	}

	/**
	 * Resources come back in the same order as getInferiorList, one per registered id.
	 */
	public Vector getInferiorResource() {
		Vector infs = getInferiorList();
		Vector ret = null;
		if (infs != null) {
			ret = new Vector();
			for (int i = 0; i < infs.size(); i++) {
				String inf = (String) infs.get(i);
				InferiorResource res = getInferiorResource(inf);
				ret.add(res);
			}
		}
		return ret;
	}

	public void setInferiorSatuts(String inferiorId, String inferiorStatus) {
		// An id that is not registered is ignored without error.
		InferiorResource resource = (InferiorResource) inferiors
				.get(inferiorId);
		if (resource != null) {
			resource.setSatus(inferiorStatus);
		}
	}

	public String getInferiorStatus(String inferiorId) {
		// An id that is not registered reports TX_UNKNOWN instead of null.
		String status = TxStatus.TX_UNKNOWN;
		InferiorResource resource = (InferiorResource) inferiors
				.get(inferiorId);
		if (resource != null) {
			status = resource.getSatus();
		}
		return status;
	}

	public Vector getInferiorList() {
		Set set = inferiors.keySet();
		Vector ret = new Vector();
		if (!set.isEmpty()) {
			Iterator it = set.iterator();
			while (it.hasNext()) {
				ret.add((String) it.next());

			}
		}
		return ret;
	}

	public int getInferiorCount() {
		return inferiors.size();
	}
	
	public void setConfirmSet(Vector confirmSet){
		this.confirmSet = confirmSet;
	}
	
	public Vector getConfirmSet(){
		return confirmSet;
	}
	
	/**
	 * Returns the registered ids missing from confirmSet; for inferiors a, b, c and confirmSet [a]
	 * it gives b and c in key order. While confirmSet is null the result is empty, not every
	 * inferior.
	 */
	public Vector getNoConfirmSet(){
		Vector noConfirm = new Vector();
		if(confirmSet != null){
			Vector list = getInferiorList();
			for (int i = 0; i < list.size(); i++) {
				String infId = (String)list.get(i);
				if(!confirmSet.contains(infId)){
					noConfirm.add(infId);
				}
			}
		}
		return noConfirm;
	}
	
	/**
	 * atom starts as true, so a new context reports isAtom true and isCohesion false until this is
	 * called.
	 */
	public void setAtom(boolean atom){
		this.atom = atom;
	}
	
	public boolean isAtom(){		
		return atom;
	}
	
	public boolean isCohesion(){
		return !atom;
	}
	
	/**
	 * topTransaction starts as false, so a new context reports isNestTransaction true until this
	 * is called with true.
	 */
	public void setTopTransaction(boolean isTopTx){
		topTransaction = isTopTx;
	}
	
	public boolean isTopTransaction(){
		return topTransaction;
	}
	
	public boolean isNestTransaction(){
		return !topTransaction;
	}

	public void setTxStatus(String status) {
		txStatus = status;
	}

	public String getTxStatus() {
		return txStatus;
	}
	
	public String getTransactionId(){
		return txId;
	}
	
	public List getCompansationAddrList(){
		return compensationAddrList;
	}
}
