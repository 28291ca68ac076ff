/*
 * In-memory registry with two maps and one list. userTransactions maps a txid to any object.
 * TxNameId maps a name to an id, and the Txid vector lists every id added through RegistTxNameId;
 * unRegistTxNameId removes from both, keeping them in step.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.workflow.transaction;

import java.util.HashMap;
import java.util.Vector;

public class TransactionAgent 
{
	HashMap userTransactions;
	HashMap TxNameId;
	Vector Txid;
	
	public TransactionAgent() 
	{
		this.userTransactions = new HashMap();
		this.TxNameId = new HashMap();
		this.Txid = new Vector();
	}

	public void registerUserTransaction(String txid, Object userTransaction)
	{
		userTransactions.put(txid, userTransaction);
	}
	
	public Object unRegisterUserTransaction(String txid)
	{
		if (null != userTransactions)
		{
			return userTransactions.remove(txid);
		}
		return null;
	}
	
	public Object getUserTransaction(String txid)
	{
		if (null != userTransactions)
		{
			return userTransactions.get(txid);
		}
		
		return null;
	}
	
	public void RegistTxNameId(String name, String Id)
	{
		if(null!=name  && null!=Id )
		{
			TxNameId.put(name, Id);
			// A repeated name overwrites its map entry, but its id is still appended, so the
			// vector can hold the same id twice.
			Txid.add(Id);
		}
	}
	
	public Object unRegistTxNameId(String name)
	{
		if (null != this.TxNameId)
		{
			String Id=(String) this.TxNameId.get(name);
			// For an unknown name Id is null; no null is ever added, so this remove changes
			// nothing.
			this.Txid.remove(Id);
			return this.TxNameId.remove(name);
		}
		return null;
	}
	
	public Object getTxNameId(String name)
	{
		if (null != this.TxNameId)
		{
			return this.TxNameId.get(name);
		}
		
		return null;
	}
	
	public Vector GetTxIDList()
	{
		// Returns the live vector itself, so changes made by the caller also change this registry.
		return Txid;
	}
}
