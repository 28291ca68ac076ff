/*
 * Static registry of Decider objects, keyed by transaction ID and shared by every caller in the
 * JVM. Each registration goes into a HashMap and is also appended to two Vectors, one of deciders
 * and one of IDs, kept in registration order. Removal, whether of one ID, a list of IDs for a
 * process, or everything, updates all three together.
 */
package org.beltavex.services.transaction.manager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.beltavex.services.transaction.exception.TxException;

/**
 * 在对于事务控制的模型中,每一个流程建立了dispatcher\mailroom两个后台运行注册对象<br>
 * 在整个工作流引擎中,可能存在多个流程在同时运行,并且对于同一个流程的不同实例还可能存在同时运行<br>
 * -------因而,对于同一个流程的不同实例也会有不同的dispatcher\mailroom的运行注册对象,同时,
 * 由于并发度的增加也有可能在同一个时间段内有多个dispatcher\mailroom的运行注册对象在发挥作用<br>
 * --------因而,为了能够有效的对dispatcher\mailroom的运行注册对象进行管理,就需要提供响应的
 * 机制.<br>
 * 1、同一个时间段内只能有一个dispatcher\mailroom的运行注册对象处于注册状态<br>
 * 2、dispatcher\mailroom运行注册对象的加入、查询、删除<br>
 * 3、dispatcher\mailroom运行注册对象的维护<br>
 * 为了解决以上的问题，就提供了一个对于dispatcher\mailroom的运行注册对象的维护池
 * <p>
 * 为了维护Decider，本设计也采用池式机制
 *
 */
public class DeciderRunningPool {
	/**
	 * 管理所有运行状态的原子性事务的Decider对象
	 */
	private static HashMap DcRnPool=new HashMap();
	/**
	 * 存储已注册的Decider对象，该种存储结构与DcRnPool对应
	 */
	private static Vector DcQuque=new Vector();
	/**
	 * 存储已注册事务的id值
	 */
	private static Vector txids=new Vector();
	
	/**
	 * 注册函数
	 */
	public static void registerDecider(String TxID,Decider DeObject)
	{
		// Registering an ID again replaces its map entry, but each Vector gains a further element.
		DcRnPool.put(TxID,DeObject);
		DcQuque.addElement(DeObject);
		txids.addElement(TxID);
	}
	/**
	 * 删除函数
	 */
	public static Object unRegisterDecider(String TxID) throws TxException
	{
		//如果DeciderRunningPool是为了维护所有还没有互斥或未结束的原子性事务的话，那么如果要想删除掉某个协调器
		//将要从DeciderRunningPool中移除相应事务的id值
		if(null!=TxID)
		{
			// An unknown ID makes remove return null, so null is what gets removed from DcQuque
			// and returned.
			Decider doj=(Decider)DcRnPool.remove(TxID);
			DcQuque.removeElement(doj);
			txids.removeElement(TxID);
			return doj;
		}
		else
		{
			// Only a null TxID reaches this branch.
			throw new TxException(null,"删除事务"+TxID+"的协调器实例失败",null,null,null);
		}
	}
	
	
	
	/**
	 * 从维护池中删除与流程相关所有的事务协调器
	 */
	public static void unRegisterProcessDecider(String PrcessInstance,List TxIDList)throws TxException
	{
		Iterator it=TxIDList.iterator();
		while(it.hasNext())
		{
			try
			{
				// Each list element is turned into an ID through toString.
				String TxID=it.next().toString();
				
				unRegisterDecider(TxID);
			}
			catch(TxException e)
			{
				// Stops at the first failure; deciders removed earlier in the list stay removed.
				throw new TxException(e.initCause(e.getCause()),"流程结束后删除该流程中所有的事务协调器失败","DeciderRunningPool",null,"TxException");
			}
			
		}
		//如果没有抛出异常到此已经成功的删除了流程相应的事务协调器了
		System.err.println("流程"+PrcessInstance+"中的事务协调器实例已经被成功删除");
	}
	
	
	/**
	 * 依据TxID从维护池中获得过程对象
	 * */
	public static Object getDecider(String TxID)
	{
		return DcRnPool.get(TxID);
	}
	
	public static void unRegisterAllDecider()
	{
		DcRnPool.clear();
		DcQuque.clear();
		txids.clear();
	}
	public static boolean isEmpty()
	{
		// Checks only the map, not the two Vectors.
		return DcRnPool.isEmpty();
	}
	/**
	 * 已经注册的协调器实例的个数
	 * @return
	 */
	public static int sizeOfDecider()
	{
		return DcRnPool.size();
	}
	public static void showTxID()
	{
		Set set=DcRnPool.keySet();
		System.err.println(set);
	}
	public static HashMap ReturnPool()
	{
		// Returns the live static map, so a caller's edits bypass the two Vectors.
		return DcRnPool;
	}
	
	public static Vector ReturnTxIDs()
	{
		return txids;
	}
}
