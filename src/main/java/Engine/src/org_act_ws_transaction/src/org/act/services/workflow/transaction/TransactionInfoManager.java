/*
 * Answers queries about transactions from two sources: Decider objects held in DeciderRunningPool,
 * looked up by txid for phase times, and the superior and inferior tables read through connections
 * from DbFather. Each database method gets a connection, returns a default if there is none, runs
 * one statement, logs any SQLException through DbFather.logger, closes what it opened and returns
 * the connection through DbFather.closePool. GetInstanceId also keeps a static cache shared by all
 * instances.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.workflow.transaction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

public class TransactionInfoManager 
{
	public TransactionInfoManager() 
	{
	}
    /**
     * Static txid-to-instance-id cache, filled only by GetInstanceId. SetInstanceId writes only
     * the table, not this map, so a txid that is already cached keeps its earlier value.
     */
    private static HashMap activity_tx;
	
	public static HashMap GetDeciderPool()
	{
		return DeciderRunningPool.GetDeciderPool();
	}

    public static Vector GetTxids()
	{
		return DeciderRunningPool.GetTxids();
	}
	
	/**
	 * Yields 0 when no Decider is registered under txid, so 0 stands both for an unknown txid and
	 * for a stored value of zero.
	 */
	public long GetBeginTime(String txid)
	{
		long timevalue = 0;
		
        Decider decider = (Decider)DeciderRunningPool.GetDeciderPool().get(txid);        			
        if(decider != null)
        {
			timevalue = decider.GetBeginTime();
		}
    	return timevalue;	

	}
	
	public long GetConfirmTime(String txid)
	{
		long timevalue = 0;

        Decider decider = (Decider)DeciderRunningPool.GetDeciderPool().get(txid);        			
        if(decider != null)
        {
			timevalue = decider.GetConfirmTime();
		}
    	return timevalue;	
	}
	
    public long GetPreparedTime(String txid)
    {
		long timevalue = 0;

        Decider decider = (Decider)DeciderRunningPool.GetDeciderPool().get(txid);
        if(decider != null)
        {
			timevalue = decider.GetPreparedTime();
		}
    	return timevalue;	

    }
    
    /**
     * Same lookup pattern as the other time getters; only the Decider method that is called
     * differs.
     */
    public long GetEndTime(String txid)
    {
		long timevalue = 0;

        Decider decider = (Decider)DeciderRunningPool.GetDeciderPool().get(txid);
        if(decider != null)
        {
			timevalue = decider.GetEndTime();
		}
        
    	return timevalue;	

    }
	
	/**
	 * Returns "" when there is no connection, no matching row, or a failed query.
	 */
	public String GetTXStatus(String id)
	{
		String status = "";
		
        Connection conn = DbFather.getConn();
		
		if(conn == null)
		{
			return status;
		}
		
		ResultSet rs2=null;
        PreparedStatement ps = null;
		// With limit 1, only the first matching row is read if several share the txid.
		String sql = "select status from superior where txid = ? limit 1";
		
		try 
		{
			ps =conn.prepareStatement(sql);
			ps.setString(1, id);
			rs2=ps.executeQuery();
		if (rs2.next()) 
		{
			status =rs2.getString("status");
		}
		}
		catch (SQLException e)
		{
			DbFather.logger.error("error when get superior record", e);
		}
		// Runs after both success and a logged SQLException, since the catch does not return.
		closeQuietly(rs2, ps);
		
		DbFather.closePool(conn);

		return status;

	}
	
	/**
	 * Returns an empty vector on no connection; if the query fails partway, rows already added are
	 * kept.
	 */
	public Vector GetInferiorList(String id)
	{
		Vector ret=new Vector();
		
		ResultSet rs2=null;
        PreparedStatement ps2 = null;
		Connection conn = DbFather.getConn();
 		
 		if(conn == null)
 		{
 			return ret;
 		}
 		
		String sql2 = "select * from inferior where txid = ?";
		
		try 
		{
			String inferior_id = "";
			ps2 = conn.prepareStatement(sql2);
			ps2.setString(1, id);
			rs2=ps2.executeQuery();
		while (rs2.next()) 
		{
				// each row adds one entry
				String inferiorName = rs2.getString("inferior");
		 		// An inferior value must be non-empty: charAt(0) on an empty string throws, and
		 		// only SQLException is caught here.
		 		if(inferiorName.charAt(0)!= '#')
		 		{
				// Example: inferior svcA with status code c becomes <inferior>svcAc</inferior>. A
				// name starting with '#' is added as it stands, without its status.
				inferior_id = "<inferior>"+ inferiorName;
		        inferior_id += TXStatus.GetTxCode(rs2.getString("status1")) + "</inferior>";
         		     ret.add(inferior_id);
		 	   }
		 	   else
		 	   {
         		     ret.add(inferiorName);
		 	   }
		}
		}
		catch (SQLException e)
		{
			DbFather.logger.error("error when get title of superior", e);
		}
		closeQuietly(rs2, ps2);
		
		DbFather.closePool(conn);
		
        return ret;
	}
	
	public String GetAvgPrepareTime()
	{
		double timevalue = 0;
		
		Connection conn = DbFather.getConn();
 		
 		if(conn == null)
 		{
 			return String.valueOf(timevalue);
 		}
 		
        ResultSet rs2=null;
        Statement ps2 = null;
		// Averages over every superior row. With no rows avg gives NULL, which getDouble reads as
		// 0.0.
		String sql = "select avg(preparetime_e-preparetime_b) from superior";
		
		try 
		{
			ps2 = conn.createStatement();
			rs2=ps2.executeQuery(sql);
		if (rs2.next()) 
		{
				// The average is divided by 1000, e.g. an average difference of 2500 becomes 2.5.
				timevalue = rs2.getDouble(1)/1000;
		}
		}
		catch (SQLException e)
		{
			DbFather.logger.error("error when get transactions' average prepare time", e);
		}
		closeQuietly(rs2, ps2);
		
		DbFather.closePool(conn);
		
		// A space and a fixed suffix follow the number, whereas the no-connection path returns the
		// bare number, e.g. "0.0".
		return (timevalue+" ï¿½ï¿½");
	}
	
	public String GetAvgConfirmTime()
	{
		double timevalue = 0;
		
		Connection conn = DbFather.getConn();
 		
 		if(conn == null)
 		{
 			return String.valueOf(timevalue);
 		}
 		
        ResultSet rs2=null;
        Statement ps2 =null;
		// Measures from prepare begin to confirm end, so the prepare phase is included in this
		// figure.
		String sql = "select avg(confirmtime_e-preparetime_b) from superior";
		
		try 
		{
			ps2 = conn.createStatement();
			rs2=ps2.executeQuery(sql);
		if (rs2.next()) 
		{
				timevalue = rs2.getDouble(1)/1000;
		}
		}
		catch (SQLException e)
		{
			DbFather.logger.error("error when get transactions' confirm time", e);
		}
		closeQuietly(rs2, ps2);
		
		DbFather.closePool(conn);
		
		return (timevalue+" ï¿½ï¿½");

	}
	
	public int GetConfirmTxNum()
	{
		int sum=0;
		
		    Connection conn = DbFather.getConn();
	 		
	 		if(conn == null)
	 		{
	 			return sum;
	 		}
	 		
	        ResultSet rs2=null;
	        Statement ps2 =null;
			// Only rows whose result is exactly COMMIT are counted; a failed query leaves the
			// count at 0.
			String sql = "select count(*) from superior where result = 'COMMIT'";
			try 
			{
				ps2 = conn.createStatement();
				rs2=ps2.executeQuery(sql);
			if (rs2.next()) 
			{
				sum = rs2.getInt(1);
			}
			}
			catch (SQLException e)
			{
				DbFather.logger.error("error when get number of transactions which can confirmed", e);
			}
			closeQuietly(rs2, ps2);
			DbFather.closePool(conn);
		return sum;
	}
	
	public int GetCancelTxNum()
	{
		int sum=0;
		
		    Connection conn = DbFather.getConn();
	 		
	 		if(conn == null)
	 		{
	 			return sum;
	 		}
	 		
	        ResultSet rs2=null;
	        Statement ps2 =null;
			// CANCEL and UNCERTAIN are counted together; ERROR rows are counted by
			// GetTimeOutTxNum, and rows with any other result are counted by none of the three
			// counters.
			String sql = "select count(*) from superior where result = 'CANCEL' or result = 'UNCERTAIN'";
			try 
			{
				ps2 = conn.createStatement();
				rs2=ps2.executeQuery(sql);
			if (rs2.next()) 
			{
				sum = rs2.getInt(1);
			}
			}
			catch (SQLException e)
			{
				DbFather.logger.error("error when get number of transactions which can cancel", e);
			}
			closeQuietly(rs2, ps2);
			
			DbFather.closePool(conn);
		return sum;
	}
	
	public int GetTimeOutTxNum()
	{
		int sum=0;
		
		    Connection conn = DbFather.getConn();
	 		
	 		if(conn == null)
	 		{
	 			return sum;
	 		}
	 		
	        ResultSet rs2=null;
	        Statement ps2 = null;
			String sql = "select count(*) from superior where result = 'ERROR'";
			try
			{
				ps2 = conn.createStatement();
				rs2=ps2.executeQuery(sql);
			if (rs2.next()) 
			{
				sum = rs2.getInt(1);
			}
			}
			catch (SQLException e)
			{
				DbFather.logger.error("error when get number of transactions which can timeout", e);
			}
			closeQuietly(rs2, ps2);
			DbFather.closePool(conn);
		return sum;
	}

	/**
	 * Each close is in its own try, so a failing ResultSet close still lets the statement close;
	 * null checks cover a statement or result that was never created.
	 */
	private static void closeQuietly(ResultSet rs, Statement st)
	{
		try { if (rs != null) rs.close(); } catch (SQLException e) { DbFather.logger.error("error when close result set", e); }
		try { if (st != null) st.close(); } catch (SQLException e) { DbFather.logger.error("error when close statement", e); }
	}

	public void SetInstanceId(String txid, String instanceId)
	{

		Connection conn = DbFather.getConn();
		
		if(conn == null)
		{
			return;
		}
		
		String sql = "update superior set instanceid = ? where txid = ?";
		
		try 
		{
			PreparedStatement ps = conn.prepareStatement(sql);
			ps.setString(1, instanceId);
			ps.setString(2, txid);
			// Updates every superior row with this txid; matching no rows is not reported to the
			// caller.
			ps.executeUpdate();
			ps.close();
		}
		catch (SQLException e)
		{
			DbFather.logger.error("error when update instanceid", e);
		}
		
		DbFather.closePool(conn);
	}
	
	public String GetInstanceId(String txid)
	{
		// The cache is created on first use rather than at class load.
		if (activity_tx == null) {
			activity_tx=new HashMap();
		}
		
		Object obj = activity_tx.get(txid);
	    if (obj != null)
	    {
	    	    // A cache hit returns without touching the database.
	    	    return (String)obj;
	    }
		
	    Connection conn = DbFather.getConn();
	 		
	 		if(conn == null)
	 		{
	 			// Returns null on no connection, unlike the other methods, which return a non-null
	 			// default.
	 			return null;
	 		}
	 		
		
	    ResultSet rs = null;
	    PreparedStatement ps = null;
		String sql = "select * from superior where txid = ? limit 1";
		
		String InstanceId = null;
		
		try 
		{
			ps = conn.prepareStatement(sql);
			ps.setString(1, txid);
			rs=ps.executeQuery();
			// The break after the first row makes this loop read at most one row.
			while (rs.next())
			{
				InstanceId = rs.getString("instanceid");
				// A null instanceid is stored as a null value, and get then returns null, so the
				// next call for this txid queries the table again.
				activity_tx.put(txid, InstanceId);
				break;
			}
		}
		catch (SQLException e)
		{
			DbFather.logger.error("error when get txid by instance id", e);
		}
		
		DbFather.closePool(conn);
		
		return InstanceId;
	}

}
