/*
 * Records transaction coordinators (superiors) and participants (inferiors) in the two database
 * tables "superior" and "inferior", and reads or deletes those rows again. Every method is static
 * and goes through getConnection, so all callers share one lazily opened JDBC connection held in
 * con. The write methods do nothing unless the logging flag was on when the class loaded. Each
 * read returns a Vector of row Vectors whose fields keep a fixed column order. Every SQL failure
 * is caught and written only to the debug log, so callers get an empty or partial result, or 0,
 * instead of an exception.
 */
package org.beltavex.services.transaction.information;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.beltavex.services.transaction.manager.InferiorResource;
import org.beltavex.services.transaction.manager.SuperiorContext;
import org.beltavex.services.transaction.util.LogCategory;
import org.beltavex.services.transaction.util.Timer;
import org.apache.log4j.Category;

/**
 * @ClassName: DBLog
 * @Description: 记录TM事务处理的日志信息
 */

public class DBLog {
    /**
     * One connection shared by every method and thread; it stays null until getConnection
     * succeeds.
     */
    private static Connection con = null;
    /**
     * Read once when the class is initialised, so a later TxSetting.setIsLogDB call does not
     * change whether DBLog writes.
     */
    private static boolean isLog = TxSetting.getIsLogDB();
    private static Category log = LogCategory.getCategory("数据库"); //获得TM的日志实例

    /**
     * @return
     * @Title: getConnection
     * @Description: 取得数据库的链接
     */
    public static Connection getConnection() {
        /**
         * 首先判断数据库是否连接
         */
        if (con == null) {
            // Driver class and URL are read from TxSetting at the moment of the first successful
            // connect; changing them afterwards has no effect while con is non-null.
            try {
                String driver = TxSetting.getDBDriverName();
                Class.forName(driver);
                String url = TxSetting.getDBAcessName();
                con = DriverManager.getConnection(url);
                // With auto-commit on, each executeUpdate below is committed on its own, which is
                // why no method here calls commit.
                con.setAutoCommit(true);
            } catch (Exception e) {
                // On failure con stays null, so the next call tries to connect again, and the
                // caller's prepareStatement on null throws a NullPointerException that its own
                // catch logs.
                log.debug("连接数据库失败:" + e.getMessage());
            }
        }
        // May be null when connecting failed.
        return con;
    }

    /**
     * @param sc
     * @return void
     * @Title: logSuperior
     * @Description: 收集一个superior的信息（当前不写入数据库）
     */
    public static void logSuperior(SuperiorContext sc) {
        // Returns before any row is read from sc when database logging is off.
        if (!isLog) {
            return;
        }

        String txId = sc.getTransactionId();
        String transactionType = sc.isAtom() ? "atom" : "cohesion";
        String superiorId = sc.getSuperiorId();
        String superiorAddress = sc.getSuperiorAdress();
        String superiorType = sc.isTopTransaction() ? "top" : "child";
        String statusTime = Timer.getCNTime();
        String beginTime = statusTime;
        String status = sc.getTxStatus();

    }

    /**
     * @param sc
     * @return void
     * @Title: logSuperiorStatus
     * @Description: 修改一个superior状态
     */
    public static void logSuperiorStatus(SuperiorContext sc) {
        // Passing null selects the SQL form that leaves the comments column untouched.
        logSuperiorStatus(sc, null);
    }

    /**
     * @param sc
     * @param comments
     * @return void
     * @Title: logSuperiorStatus
     * @Description: 修改一个superior状态，并加入用户描述
     */
    public static void logSuperiorStatus(SuperiorContext sc, String comments) {
        // Same gate as the other write methods: nothing is read from sc and no SQL runs when
        // logging is off.
        if (!isLog) {
            return;
        }

        String status = sc.getTxStatus();
        String statusTime = Timer.getCNTime();
        String superiorId = sc.getSuperiorId();

        try {
            con = getConnection();
            // The comments column and its placeholder are added only when comments is non-null.
            // With null the SQL is "UPDATE superior SET status = ?, statusTime = ? WHERE
            // superiorid = ?" and superiorId binds at 3; with comments it binds at 4.
            String sql = "UPDATE superior SET status = ?, statusTime = ?" +
                    (comments == null ? "" : ", comments = ?") + " WHERE superiorid = ?";
            PreparedStatement stmt = con.prepareStatement(sql);
            // index counts the next free placeholder, so the WHERE value lands after however many
            // SET values were bound.
            int index = 1;
            stmt.setString(index++, status);
            stmt.setString(index++, statusTime);
            if (comments != null) {
                stmt.setString(index++, comments);
            }
            // No increment here because this is the last placeholder.
            stmt.setString(index, superiorId);

            // Updates every superior row with this superiorid; zero matching rows is not treated
            // as an error.
            stmt.executeUpdate();
        } catch (Exception e) {
            log.debug("向superior表格更新superior状态的记录时失败:" + e.getMessage());
        }

        return;
    }

    /**
     * @param ir
     * @return void
     * @Title: logInferior
     * @Description: 记录一个inferior
     */
    public static void logInferior(InferiorResource ir) {
        // Skips the insert entirely when database logging is off.
        if (!isLog) {
            return;
        }

        String txId = ir.getTransactionId();
        String inferiorId = ir.getInferiorId();
        String infeirorAddress = ir.getInfeirorAddress();
        String superId = ir.getSuperiorId();
        String statusTime = Timer.getCNTime();
        String enrollTime = statusTime;
        String status = ir.getSatus();

        try {
            con = getConnection();
            // Enroll time and status time get the same timestamp, because a new inferior's status
            // is set at enrolment.
            String sql = "INSERT INTO inferior (transactionid, superiorid, inferiorid, inferioraddress," +
                    "enrolltime, statustime, status) " + "VALUES(?,?,?,?,?,?,?)";
            PreparedStatement stmt = con.prepareStatement(sql);
            stmt.setString(1, txId);
            stmt.setString(2, superId);
            stmt.setString(3, inferiorId);
            stmt.setString(4, infeirorAddress);
            stmt.setString(5, enrollTime);
            stmt.setString(6, statusTime);
            stmt.setString(7, status);

            // The table's id column is not set here; the read methods sort on it.
            stmt.executeUpdate();
        } catch (Exception e) {
            log.debug("向inferior表格插入记录时失败:" + e.getMessage());
        }

        return;
    }

    /**
     * @param ir
     * @return void
     * @Title: logInfeirorStatus
     * @Description: 修改inferior状态
     */
    public static void logInfeirorStatus(InferiorResource ir) {
        // null keeps the comments column out of the UPDATE, as in the superior variant.
        logInfeirorStatus(ir, null);
    }

    /**
     * @param ir
     * @param comments
     * @return void
     * @Title: logInfeirorStatus
     * @Description: 修改inferior状态，并加入注释
     */
    public static void logInfeirorStatus(InferiorResource ir, String comments) {
        if (!isLog) {
            return;
        }

        String status = ir.getSatus();
        String statusTime = Timer.getCNTime();
        String inferiorId = ir.getInferiorId();

        try {
            con = getConnection();
            // Same optional-comments pattern as logSuperiorStatus: inferiorId binds at 3 without
            // comments and at 4 with them.
            String sql = "UPDATE inferior SET status = ?, statusTime = ?" +
                    (comments == null ? "" : ", comments = ?") + " WHERE inferiorid = ?";
            PreparedStatement stmt = con.prepareStatement(sql);
            int index = 1;
            stmt.setString(index++, status);
            stmt.setString(index++, statusTime);
            if (comments != null) {
                stmt.setString(index++, comments);
            }
            stmt.setString(index, inferiorId);

            stmt.executeUpdate();
        } catch (Exception e) {
            log.debug("向inferior表格改变inferior状态的记录时失败:" + e.getMessage());
        }

        return;
    }

    /**
     * @param infeirorId
     * @param status
     * @return void
     * @Title: logInferiorStatus
     * @Description: 修改infeirorId对应参与者的状态
     */
    public static void logInferiorStatus(String infeirorId, String status) {
        // Updates by a bare id and status, for callers that have no InferiorResource; it never
        // touches comments.
        if (!isLog) {
            return;
        }
        String statusTime = Timer.getCNTime();
        try {
            con = getConnection();
            // Every row with this inferiorid gets the new status and the current time.
            String sql = "UPDATE inferior SET status = ?, statusTime = ? WHERE inferiorid = ?";
            PreparedStatement stmt = con.prepareStatement(sql);
            stmt.setString(1, status);
            stmt.setString(2, statusTime);
            stmt.setString(3, infeirorId);
            stmt.executeUpdate();
        } catch (Exception e) {
            log.debug("向inferior表格改变inferior状态的记录时失败:" + e.getMessage());
        }

        return;
    }

    /**
     * @return java.util.Vector
     * @Title: getAllSuperiors
     * @Description: 取得所有superior表中的记录
     */
    public static Vector getAllSuperiors() {
        // null makes internalGetSuperiors drop the WHERE clause and return every row.
        return internalGetSuperiors(null);
    }

    /**
     * @param txId
     * @return java.util.Vector
     * @Title: getSuperiors
     * @Description: 取得superior中和txId相关的superior
     */
    public static Vector getSuperiors(String txId) {
        // A null txId behaves like getAllSuperiors.
        return internalGetSuperiors(txId);
    }

    /**
     * @return java.util.Vector
     * @Title: getAllInferiors
     * @Description: 取得所有的参与者
     */
    public static Vector getAllInferiors() {
        // null removes the transaction filter, so every inferior row is returned.
        return internalGetInferiors(null);
    }

    /**
     * @param txId
     * @return java.util.Vector
     * @Title: getInferiors
     * @Description: 取得指定事务的参与者
     */
    public static Vector getInferiors(String txId) {
        // A null txId behaves like getAllInferiors.
        return internalGetInferiors(txId);
    }

    /**
     * @param superiorId
     * @return java.util.Vector
     * @Title: getInferiorsOfSuperior
     * @Description: 取得指定协调者去注册的参与者
     */
    public static Vector getInferiorsOfSuperior(String superiorId) {
        // Unlike the other readers, this one filters on superiorid rather than transactionid; with
        // a null superiorId it returns every inferior row.
        Vector result = new Vector();

        String sql = null;
        try {
            con = getConnection();
            String condition = "";
            if (superiorId != null) {
                condition = "where superiorid = ?";
            }
            // Rows come back in descending id order.
            sql = "SELECT * from inferior " + condition + " order by id desc";
            PreparedStatement stmt = con.prepareStatement(sql);
            if (superiorId != null) {
                stmt.setString(1, superiorId);
            }
            ResultSet rs = stmt.executeQuery();
            // Each record holds eight strings in the order id, transactionId, superiorid,
            // inferiorid, inferioraddress, enrolltime, statustime, status; callers index by
            // position, so that order must not change.
            while (rs.next()) {
                Vector record = new Vector();
                String id = rs.getString("id");
                String transactionId = rs.getString("transactionId");
                String superiorid = rs.getString("superiorid");
                String inferiorid = rs.getString("inferiorid");
                String inferioraddress = rs.getString("inferioraddress");
                String enrolltime = rs.getString("enrolltime");
                String statustime = rs.getString("statustime");
                String status = rs.getString("status");
                record.add(id);
                record.add(transactionId);
                record.add(superiorid);
                record.add(inferiorid);
                record.add(inferioraddress);
                record.add(enrolltime);
                record.add(statustime);
                record.add(status);
                result.add(record);
            }
            rs.close();
            stmt.close();
            return result;
        } catch (Exception e) {
            log.debug("查询参与者信息时失败:" + e.getMessage() + " SQL语句：" + sql);
        }
        // Reached only after an exception, with whatever rows were added before it, or none.
        return result;
    }

    /**
     * @param txId
     * @return java.util.Vector
     * @Title: internalGetSuperiors
     * @Description: 取得superior表格中的数据
     */
    private static Vector internalGetSuperiors(String txId) {
        // Shared by getAllSuperiors and getSuperiors; the WHERE clause and its single parameter
        // are added only for a non-null txId.
        Vector result = new Vector();

        String sql = null;
        try {
            con = getConnection();
            String condition = "";
            if (txId != null) {
                condition = "where transactionid = ?";
            }
            // With txId null the SQL is "SELECT * FROM superior  order by id desc"; the doubled
            // space is harmless.
            sql = "SELECT * FROM superior " + condition + " order by id desc";
            PreparedStatement stmt = con.prepareStatement(sql);
            if (txId != null) {
                stmt.setString(1, txId);
            }
            ResultSet rs = stmt.executeQuery();
            // Each record holds nine strings in the order id, transactionId, transactiontype,
            // superiortype, superiorid, superioraddress, begintime, statustime, status.
            while (rs.next()) {
                Vector record = new Vector();
                String id = rs.getString("id");
                String transactionId = rs.getString("transactionId");
                String transactiontype = rs.getString("transactiontype");
                String superiortype = rs.getString("superiortype");
                String superiorid = rs.getString("superiorid");
                String superioraddress = rs.getString("superioraddress");
                String begintime = rs.getString("begintime");
                String statustime = rs.getString("statustime");
                String status = rs.getString("status");
                record.add(id);
                record.add(transactionId);
                record.add(transactiontype);
                record.add(superiortype);
                record.add(superiorid);
                record.add(superioraddress);
                record.add(begintime);
                record.add(statustime);
                record.add(status);
                result.add(record);
            }
            rs.close();
            stmt.close();
            return result;
        } catch (Exception e) {
            log.debug("查询协调者信息时失败:" + e.getMessage() + "  SQL语句：" + sql);
        }
        // On failure the caller gets the rows read so far, or an empty Vector, never null.
        return result;
    }

    /**
     * @param txId
     * @return java.util.Vector
     * @Title: internalGetInferiors
     * @Description: 取得inferior中事务ID为txId的所有参与者
     */
    private static Vector internalGetInferiors(String txId) {
        // Same structure as getInferiorsOfSuperior, but filters on transactionid, and the records
        // keep the same eight-field order.
        Vector result = new Vector();

        String sql = null;
        try {
            con = getConnection();
            String condition = "";
            if (txId != null) {
                condition = "where transactionid = ?";
            }
            // Descending id order, so rows with higher ids are listed first.
            sql = "SELECT * from inferior " + condition + " order by id desc";
            PreparedStatement stmt = con.prepareStatement(sql);
            if (txId != null) {
                stmt.setString(1, txId);
            }
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                Vector record = new Vector();
                String id = rs.getString("id");
                String transactionId = rs.getString("transactionId");
                String superiorid = rs.getString("superiorid");
                String inferiorid = rs.getString("inferiorid");
                String inferioraddress = rs.getString("inferioraddress");
                String enrolltime = rs.getString("enrolltime");
                String statustime = rs.getString("statustime");
                String status = rs.getString("status");
                record.add(id);
                record.add(transactionId);
                record.add(superiorid);
                record.add(inferiorid);
                record.add(inferioraddress);
                record.add(enrolltime);
                record.add(statustime);
                record.add(status);
                result.add(record);
            }
            rs.close();
            stmt.close();
            return result;
        } catch (Exception e) {
            log.debug("查询参与者信息时失败:" + e.getMessage() + " SQL语句：" + sql);
        }
        return result;
    }

    /**
     * @param IDs
     * @return int
     * @Title: delSuperiors
     * @Description: 删除IDs中ID对应的superior记录
     */
    public static int delSuperiors(Vector IDs) {
        // Returns the number of rows the database reports deleted, or 0 when IDs is empty or
        // anything fails, including a null IDs.
        int result = 0;

        try {
            con = getConnection();

            // An empty Vector skips the statement, because "in ()" would not be valid SQL.
            int count = IDs.size();
            if (count > 0) {
                String sql = "DELETE FROM superior where id in (";
                for (int i = 0; i < count; i++) {
                    sql += "?,";
                }
                // Drops the trailing comma; for three IDs "...in (?,?,?," becomes "...in (?,?,?)".
                sql = sql.substring(0, sql.length() - 1) + ")";
                PreparedStatement stmt = con.prepareStatement(sql);
                for (int i = 0; i < count; i++) {
                    // setObject lets the driver map each element's own type, so the IDs may be
                    // strings or numbers.
                    stmt.setObject(i + 1, IDs.get(i));
                }
                // executeUpdate's count becomes the return value; IDs that match no row are not
                // counted.
                result = stmt.executeUpdate();
            }
        } catch (Exception e) {
            log.debug("删除协调者信息时失败:" + e.getMessage());
        }

        return result;
    }

    /**
     * @param IDs
     * @return int
     * @Title: delInferiors
     * @Description: 删除IDs中ID相应的参与者记录
     */
    public static int delInferiors(Vector IDs) {
        // Same placeholder-building scheme as delSuperiors, applied to the inferior table.
        int result = 0;

        try {
            con = getConnection();

            int count = IDs.size();
            if (count > 0) {
                String sql = "DELETE FROM inferior where id in (";
                for (int i = 0; i < count; i++) {
                    sql += "?,";
                }
                // For two IDs "(?,?," becomes "(?,?)".
                sql = sql.substring(0, sql.length() - 1) + ")";
                PreparedStatement stmt = con.prepareStatement(sql);
                for (int i = 0; i < count; i++) {
                    stmt.setObject(i + 1, IDs.get(i));
                }
                result = stmt.executeUpdate();
            }
        } catch (Exception e) {
            log.debug("删除参与者信息时失败:" + e.getMessage());
        }

        return result;
    }

    /**
     * @return void
     * @Title: closeConnection
     * @Description: 关闭数据库连接
     */
    public static void closeConnection() {
        // Nothing happens if no connection was ever opened, and any error while closing is
        // ignored.
        if (con != null) {
            try {
                con.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs one superior-filtered inferior query and one full inferior query against the configured
     * database; the results are discarded and failures appear only in the debug log.
     */
    public static void main(String[] args) {
        Vector v = new Vector();
        v.add("343");
        v.add("345");
        String ss = "http://192.168.2.211:8080/TransactionManager#[2003/7/28 AM 6:47:54:300 8220]";
        getInferiorsOfSuperior(ss);

        getAllInferiors();
    }
}
