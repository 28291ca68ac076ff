/*
 * Records transaction participants in a JDBC database and reads back superior and inferior ids,
 * all gated by a logging flag read once from TxSetting. Every method shares one static connection
 * that getConnection opens lazily, with autocommit off. Each read or write method fetches that
 * connection, does its work, commits or rolls back its own writes, and then closes it, so the next
 * call reopens it. SQL failures are reported through TransactionHelper.reportFault and become
 * null, empty, 0 or -1 results rather than exceptions.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.information;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Category;

public class DBLog {

	/**
	 * Null until the first successful open, then reused; it is closed after each operation and
	 * reopened through the isClosed check in getConnection.
	 */
	private static Connection con = null;
	/**
	 * Evaluated once at class initialisation. When false, getConnection returns null, the reads
	 * return null or an empty Vector, and the deletes return 0, so the database is never touched.
	 */
	private static boolean isLog = Boolean.valueOf(TxSetting.getIsLogDB()).booleanValue();
	private static Category log = Category.getInstance(DBLog.class);

	public static Connection getConnection() {
		try {

			if(!isLog) return null;
			if(con == null){
				try {
					// The driver class must be loaded by name before DriverManager can resolve the
					// URL. Any failure here leaves con null, so the next call retries the whole
					// open.
					Class.forName(TxSetting.getDBDriverName());
					con = DriverManager.getConnection(TxSetting
							.getDBAcessName(), TxSetting.getDBUser(), TxSetting.getDBPassword());
				} catch (Exception e) {
					TransactionHelper
							.reportFault(
									"org.beltavex.services.transaction.information.DBLog.getConnection()",
									"Initial Data Base Error.");
					e.printStackTrace();

					return null;
				}
			}
			try {
				// a connection closed by closeConnection() is reopened here
				if (con.isClosed()) {
					con = DriverManager.getConnection(TxSetting
							.getDBAcessName(), TxSetting.getDBUser(), TxSetting.getDBPassword());
				}
				// Reset on every fetch, so inserts and deletes only take effect through the
				// explicit commit calls below.
				con.setAutoCommit(false);
			} catch (SQLException e) {
				log.error(e.getClass().getName() + " " + e.getMessage());
				e.printStackTrace();
				TransactionHelper.reportFault(
						"org.beltavex.services.transaction.information.DBLog.getConnection()",
						"Acess Data Base Error.");
				return null;
			}
			// Callers get the shared object itself, so a close by any caller ends the connection
			// for all of them until the next fetch reopens it.
			return con;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Inserts one PARTICIPANT row positionally as (NULL, status, timestamp, inferior id), so it
	 * depends on the table's column order. The row is committed on success and rolled back on
	 * failure, and nothing is thrown to the caller.
	 */
	public static void logInferiorStatus(String infeirorId, String status) {

		if(!isLog) return;
		// This local shadows the static field but holds the same shared connection, which is why
		// closeConnection in the finally block closes it.
		Connection con = getConnection();
		if (con == null) return;
		try {
			String sql = "INSERT INTO PARTICIPANT VALUES (NULL,?,?,?)";
			PreparedStatement stmt = con.prepareStatement(sql);
			stmt.setString(1, status);
			// The current time from Timer is formatted by getDateTimeFromLong and stored as text.
			stmt.setString(2, String.valueOf(Timer.getDateTimeFromLong(Timer.getCurrentTime())));
			stmt.setString(3, infeirorId);
			try {
				stmt.executeUpdate();
				con.commit();
			} catch (SQLException e) {
				log.error(e.getClass().getName() + " " + e.getMessage());
				TransactionHelper
						.reportFault(
								"org.beltavex.services.transaction.information.DBLog.logInferiorStatus()",
								"Write Data Base Error.");
				// The rollback clears the failed insert from the open transaction before the
				// connection is closed.
				try {
					con.rollback();
				} catch (SQLException e1) {
					TransactionHelper
							.reportFault(
									"org.beltavex.services.transaction.information.DBLog.logInferiorStatus()",
									"Write Data Base Error.");
				}
				
			}
		} catch (SQLException e) {
			TransactionHelper
					.reportFault(
							"org.beltavex.services.transaction.information.DBLog.logInferiorStatus()",
							"Acess Data Base Error.");			
		} finally {
			// Runs on every path, including failures, so the connection never stays open between
			// calls.
			closeConnection();
		}
		return;
	}

	/**
	 * Passing null removes the WHERE clause, which returns every distinct superior Context.
	 */
	public static Vector getAllSuperiors() {
		return internalGetSuperiors(null);
	}

	public static Vector getSuperiors(String txId) {
		return internalGetSuperiors(txId);
	}

	/**
	 * Passing null returns every distinct InferiorId in PARTICIPANT; a non-null id filters on
	 * CoordinatorDest.
	 */
	public static Vector getAllInferiors() {
		return internalGetInferiors(null);
	}

	public static Vector getInferiors(String txId) {
		return internalGetInferiors(txId);
	}

	/**
	 * @param superiorId
	 *            This method is called by local superior, to find the records of
	 *            inferiors in its cascaded subordinate superior transaction
	 * @return the IDs of inferiors
	 */
	public static Vector getInferiorsOfSuperior(String superiorId) {
		Vector inferiorIds = new Vector();
		Connection con = getConnection();
		// A null id, an id of 14 characters or fewer, or a missing connection skips every query
		// and returns an empty Vector.
		if (con != null && superiorId != null && superiorId.length() > 14) {
			try {
				String sql = "SELECT DISTINCT Context from SUPERIOR WHERE "
						+ "CoordinatorDest = ?";
				PreparedStatement stmt = con.prepareStatement(sql);
				try {
					stmt.setString(1, superiorId);
					ResultSet rs = stmt.executeQuery();
					try {
						String ParentID = null;
						rs.first();
						// getRow is 1 only when the result has a row, and then only the first
						// distinct Context is used. With no row, the method returns the empty
						// Vector at once.
						if (rs.getRow() == 1) {
							ParentID = rs.getString("Context");
						} else {
							closeConnection();
							return inferiorIds;
						}
						// find itself's inferior in its cascaded subordinate
						// superior context
						sql = "SELECT DISTINCT InferiorId from PARTICIPANT "
								+ "WHERE CoordinatorDest like ? AND "
								+ "CoordinatorDest != ?";
						stmt = con.prepareStatement(sql);
						// The LIKE pattern keeps the first getConstantIdLength() characters of the
						// parent id and adds a wildcard, and the second parameter drops the parent
						// itself. For example, with a length of 4 and a parent id of "ABCD-1", the
						// pattern "ABCD%" matches "ABCD-2" but excludes "ABCD-1".
						stmt.setString(1, ParentID.substring(0, TransactionHelper
								.getConstantIdLength()) + "%");
						stmt.setString(2, ParentID);
						rs = stmt.executeQuery();
						while (rs.next()) {
							inferiorIds.add(rs.getString(1));
						}
						// This path has no finally block, so the connection is closed explicitly
						// before each return.
						closeConnection();
						return inferiorIds;
					} catch (SQLException e) {
						log.error(e.getClass().getName() + " " + e.getMessage());
						TransactionHelper
								.reportFault(
										"org.beltavex.services.transaction.information.DBLog.getInferiorsOfSuperior()",
										"Read Data Base Error.");
					}
				} catch (SQLException e1) {
					TransactionHelper
							.reportFault(
									"org.beltavex.services.transaction.information.DBLog.getInferiorsOfSuperior()",
									"Execute Data Base Query Error.");
				}
			} catch (SQLException e2) {
				TransactionHelper
						.reportFault(
								"org.beltavex.services.transaction.information.DBLog.getInferiorsOfSuperior()",
								"Get Statement Object Error.");
			}
		}
		// Reached after any caught SQL error, and returns whatever was collected, which may be
		// empty or partly filled.
		closeConnection();
		return inferiorIds;
	}

	/**
	 * With a null txId it lists all distinct Contexts; otherwise it returns only the matching one,
	 * so the result has at most one entry. It returns null when logging is off, no connection is
	 * available, or preparing or executing the query fails. An error while iterating returns the
	 * rows read so far.
	 */
	private static Vector internalGetSuperiors(String txId) {
		if(!isLog) return null;
		Vector superiorIds = null;
		String sql = "SELECT DISTINCT Context from SUPERIOR";
		if (txId != null) {
			sql = sql + " WHERE Context = ?";
		}
		Connection con = getConnection();
		if (con == null) return null;
		try {
			PreparedStatement stmt = con.prepareStatement(sql);
			try {
				if (txId != null) {
					stmt.setString(1, txId);
				}
				ResultSet rs = stmt.executeQuery();
				// The Vector is created only after the query succeeds, so an execution failure
				// falls through to the null return below.
				superiorIds = new Vector();
				try {
					while (rs.next()) {
						superiorIds.add(rs.getString(1));
					}
				} catch (SQLException e) {
					log.error(e.getClass().getName() + " " + e.getMessage());
					TransactionHelper
							.reportFault(
									"org.beltavex.services.transaction.information.DBLog.internalGetSuperiors()",
									"Read Data Base Error.");
				}

				// Returning from inside the try still runs the finally block, so the connection is
				// closed.
				return superiorIds;
			} catch (SQLException e1) {
				TransactionHelper
						.reportFault(
								"org.beltavex.services.transaction.information.DBLog.internalGetSuperiors()",
								"Execute Data Base Query Error.");
			}
		} catch (SQLException e) {
			TransactionHelper
					.reportFault(
							"org.beltavex.services.transaction.information.DBLog.internalGetSuperiors()",
							"Get Statement Object Error.");
		} finally {
			closeConnection();
		}
		return null;
	}

	/**
	 * Mirrors internalGetSuperiors: it returns distinct InferiorIds from PARTICIPANT, filtered by
	 * CoordinatorDest when txId is given, with the same null and partial-result rules.
	 */
	private static Vector internalGetInferiors(String txId) {
		if(!isLog) return null;
		Vector inferiorIds = null;
		String sql = "SELECT DISTINCT InferiorId from PARTICIPANT";
		if (txId != null) {
			sql = sql + " WHERE CoordinatorDest = ?";
		}
		Connection con = getConnection();
		if (con == null) return null;
		try {
			PreparedStatement stmt = con.prepareStatement(sql);
			try {
				if (txId != null) {
					stmt.setString(1, txId);
				}
				ResultSet rs = stmt.executeQuery();
				inferiorIds = new Vector();
				try {
					while (rs.next()) {
						inferiorIds.add(rs.getString(1));
					}
				} catch (SQLException e) {
					log.error(e.getClass().getName() + " " + e.getMessage());
					TransactionHelper
							.reportFault(
									"org.beltavex.services.transaction.information.DBLog.internalGetInferiors()",
									"Read Data Base Error.");
				}

				return inferiorIds;
			} catch (SQLException e1) {
				TransactionHelper
						.reportFault(
								"org.beltavex.services.transaction.information.DBLog.internalGetInferiors()",
								"Execute Data Base Query Error.");
			}
		} catch (SQLException e) {
			TransactionHelper
					.reportFault(
							"org.beltavex.services.transaction.information.DBLog.internalGetInferiors()",
							"Get Statement Object Error.");
		} finally {
			closeConnection();
		}
		return null;
	}

	/**
	 * All-or-nothing delete in one transaction, committed only if every id removed exactly one
	 * row. Returns 0 for empty input, commit or rollback, and -1 on a connection, statement, commit
	 * or close failure.
	 * Elements go through String.valueOf, so a null element becomes "null".
	 */
	public static int delSuperiors(Vector IDs) {
		if(!isLog) return 0;
		if (IDs == null || IDs.isEmpty()) {
			return 0;
		}
		Connection con = getConnection();
		if (con == null) return -1;
		// The flag becomes false as soon as any id removes a row count other than 1, whether 0 or
		// several, and it stays false. The remaining deletes still run but are all undone by the
		// rollback. For example, ids [a, b] where b matches 2 rows gives false, then a rollback
		// and a return of 0.
		boolean isDel = true;
		String sql = "DELETE from SUPERIOR where Context = ?";
		try {
			PreparedStatement stmt = con.prepareStatement(sql);

			for (int i = 0; i < IDs.size(); i++) {
				stmt.setString(1, String.valueOf(IDs.get(i)));
				int rowUpdated = stmt.executeUpdate();

				if (isDel && rowUpdated == 1) {
					isDel = true;
				} else {
					isDel = false;
				}
			}
			if (isDel) {
				try {
					con.commit();
				} catch (SQLException e2) {
					log.error(e2.getClass().getName() + " " + e2.getMessage());
					TransactionHelper
							.reportFault(
									"org.beltavex.services.transaction.information.DBLog.delSuperiors()",
									"Write Data Base Error.");
					return -1;

				}
				return 0;
			} else {
				try {
					con.rollback();
				} catch (SQLException e1) {
					log.error(e1.getClass().getName() + " " + e1.getMessage());
					TransactionHelper
							.reportFault(
									"org.beltavex.services.transaction.information.DBLog.delSuperiors()",
									"Write Data Base Error.");

				}
				TransactionHelper
						.reportFault(
								"org.beltavex.services.transaction.information.DBLog.delSuperiors()",
								"Write Data Base Error. CleanLog transaction rollback.");
				return 0;
			}
		} catch (SQLException e) {
			log.error(e.getClass().getName() + " " + e.getMessage());
			TransactionHelper
					.reportFault(
							"org.beltavex.services.transaction.information.DBLog.delSuperiors()",
							"Acess Data Base Error.");
			return -1;
		} finally {
			// A return in finally replaces any earlier result, so a failed close turns a 0 from
			// the try block into -1.
			try {
				if (con != null)
					con.close();
			} catch (SQLException e) {
				TransactionHelper
						.reportFault(
								"org.beltavex.services.transaction.information.DBLog.delSuperiors()",
								"Get Statement Object Error.");
				return -1;
			}
		}
	}

	/**
	 * Same all-or-nothing pattern as delSuperiors, applied to the INFERIOR table keyed by
	 * CoordinatorDest. Elements are cast to String rather than converted. A failed commit triggers
	 * a rollback and still returns 0. A failing rollback, or a failing prepare or delete, reaches
	 * the outer catch and returns -1, as does a failed close.
	 */
	public static int delInferiors(Vector IDs) {
		if(!isLog) return 0;
		if (IDs == null || IDs.isEmpty()) {
			return 0;
		}
		Connection con = getConnection();
		if (con == null) return -1;
		boolean isDel = true;
		String sql = "DELETE from INFERIOR where CoordinatorDest = ?";
		try {
			PreparedStatement stmt = con.prepareStatement(sql);
			for (int i = 0; i < IDs.size(); i++) {
				stmt.setString(1, (String) IDs.get(i));
				int rowUpdated = stmt.executeUpdate();
				if (isDel && rowUpdated == 1) {
					isDel = true;
				} else {
					isDel = false;
				}
			}
			if (isDel) {
				try {
					con.commit();
				} catch (SQLException e1) {
					con.rollback();
				}
				return 0;
			} else {
				con.rollback();
				TransactionHelper
						.reportFault(
								"org.beltavex.services.transaction.information.DBLog.delInferiors()",
								"Write Log Error. CleanLog transaction rollback.");
				return 0;
			}
		} catch (SQLException e) {
			log.error(e.getClass().getName() + " " + e.getMessage());
			TransactionHelper
					.reportFault(
							"org.beltavex.services.transaction.information.DBLog.delInferiors()",
							"Acess Data Base Error.");
			return -1;
		} finally {
			try {
				con.close();
			} catch (SQLException e) {
				TransactionHelper
						.reportFault(
								"org.beltavex.services.transaction.information.DBLog.delInferiors()",
								"Acess Data Base Error.");
				return -1;
			}
		}
	}

	/**
	 * Close Data Base connection
	 */
	public static void closeConnection() {
		// With logging off this does nothing; otherwise it closes the shared connection if it is
		// open, and the next getConnection reopens it.
		if(!isLog) return;
		try {
			if (con != null && !con.isClosed())
				con.close();
		} catch (SQLException e) {
			TransactionHelper
					.reportFault(
							"org.beltavex.services.transaction.information.DBLog.closeConnection()",
							"Acess Data Base Error.");
		}
	}

	/**
	 * Calls the read and delete methods in sequence against the configured database and discards
	 * their results. The finally block closes the connection even if a call throws.
	 */
	public static void main(String[] args) {
		if(!isLog) return;
		try {
			Vector all = getAllSuperiors();
			all = getAllInferiors();
			delSuperiors(all);

			all = getAllSuperiors();

			delInferiors(all);

			all = getAllInferiors();
		} finally {
			closeConnection();
		}
	}
}
