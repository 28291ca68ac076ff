/*
 * Persists one finished instance: first a workflowinstance row from its record, then one
 * workflowactivity row per activity record, all keyed by the instance id, over a single connection
 * opened and closed per call.
 */
package org.beltavex.services.workflow.record;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

/**
 * Writes a finished instance and its activity records to the tables of workflow.sql, in the
 * database named by the system properties DBaddress, DBUser and DBPWD (conf/transaction.xml).
 * A database failure is printed and the instance still ends normally.
 */
public class Records2DB {

	public static void instance2DB(WorkflowRuntimeContext rc) {
		// A null context writes nothing and opens no connection.
		if (rc == null) {
			return;
		}
		Connection conn = null;
		try {
			// Loading the MySQL driver class registers it with DriverManager before the connection
			// is requested.
			Class.forName("com.mysql.jdbc.Driver");
			conn = DriverManager.getConnection(System.getProperty("DBaddress"),
					System.getProperty("DBUser"), System.getProperty("DBPWD"));
			WorkflowInstanceRecord wir = rc.getWir();
			PreparedStatement statement = conn.prepareStatement("insert into workflowinstance "
					+ "(instanceid,type,begintime,finishtime,status) values (?,?,?,?,?)");
			statement.setString(1, wir.getInstanceID());
			statement.setString(2, wir.getType());
			statement.setString(3, wir.getBeginTime());
			statement.setString(4, wir.getFinishTime());
			statement.setString(5, wir.getStatus());
			statement.executeUpdate();
			statement.close();
			// One prepared statement serves every activity row; its seven parameters are
			// overwritten for each record before executeUpdate.
			statement = conn.prepareStatement("insert into workflowactivity "
					+ "(instanceid,name,type,begintime,finishtime,status,transactionid) values (?,?,?,?,?,?,?)");
			List records = rc.getActivityRecords();
			// Iterating a synchronizedList requires holding its lock, which also keeps the
			// instance from adding records mid-loop.
			synchronized (records) {
				for (int i = 0; i < records.size(); i++) {
					WorkflowActivityRecord war = (WorkflowActivityRecord) records.get(i);
					statement.setString(1, wir.getInstanceID());
					statement.setString(2, war.getName());
					statement.setString(3, war.getType());
					statement.setString(4, war.getBeginTime());
					statement.setString(5, war.getFinishTime());
					statement.setString(6, war.getStatus());
					statement.setString(7, war.getTransactionId());
					statement.executeUpdate();
				}
			}
			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The connection is closed even after a failure; a failure in close is only printed.
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
