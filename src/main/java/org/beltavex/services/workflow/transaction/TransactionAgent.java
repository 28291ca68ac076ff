/*
 * Keeps in-memory registries for running transactions: user transaction objects by txid,
 * transaction names mapped to txids, and a list of registered txids. getTxContxt chains the two
 * maps, from name to txid to UserTransaction, to reach a Context. A name resolves only after
 * RegistTxNameId has registered it and registerUserTransaction has registered its txid.
 */
package org.beltavex.services.workflow.transaction;

import java.util.HashMap;
import java.util.Vector;

import org.beltavex.services.transaction.client.UserTransaction;
import org.beltavex.services.transaction.messages.Context;

/**
 *  事务代理类，管理与维护正在运行中的事务对象
 */

public class TransactionAgent {
    
	Context txContext;
	/**
	 * Keyed by txid; getTxContxt casts the values to UserTransaction.
	 */
	HashMap userTransactions=new HashMap();
	HashMap TxNameId=new HashMap();
	/**
	 * RegistTxNameId appends to this list and unRegistTxNameId removes the first equal element, so
	 * a name registered twice leaves an extra id here while the map keeps one entry.
	 */
	Vector Txid=new Vector();
	public Context getTxContext() {
		return txContext;
	}
	public void setTxContext(Context txContext) {
		this.txContext = txContext;
	}
	
	public void registerUserTransaction(String txid,Object userTransaction)
	{
		userTransactions.put(txid, userTransaction);
	}
	
	public Object unRegisterUserTransaction(String txid)
	{
		return userTransactions.remove(txid);
	}
	
	public Object getUserTransaction(String txid)
	{
		return userTransactions.get(txid);
	}

	public void RegistTxNameId(String name,String Id)
	{
		TxNameId.put(name, Id);
		Txid.addElement(Id);
	}
	
	public Object unRegistTxNameId(String name)
	{
		Object obj=TxNameId.remove(name);
		Txid.removeElement((String) obj);
		return obj;
	}
	
	public Object getTxNameId(String name)
	{
		Object obj=TxNameId.get(name);
		return obj;
	}
	
	
	/**
	 * Returns null when the name or its UserTransaction is not registered, after printing a
	 * message to stderr.
	 */
	public Context getTxContxt(String name)
	{
		String txid=(String)getTxNameId(name);
		Context con=null;
		if(txid==null)
		{
			System.err.print("不存在名为的"+name+"事务");
			return null;
		}
		UserTransaction ut=(UserTransaction)getUserTransaction(txid);
		if(ut==null)
		{
			System.err.print("不存在ID为的"+txid+"UT");
		}
		else
			con=ut.getContext();
		return con;
	}
	
	/**
	 * Returns the field itself, so changes made through the result change the registry.
	 */
	public Vector GetTxIDList()
	{
		return Txid;
	}
	

	
}
