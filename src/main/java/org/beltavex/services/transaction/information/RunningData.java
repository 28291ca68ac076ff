package org.beltavex.services.transaction.information;

import java.util.Hashtable;
import java.util.Vector;

import org.beltavex.services.transaction.participant.InferiorContext;
import org.beltavex.services.transaction.participant.Participant;

/**
 * @ClassName: RunningData
 * @Description: 用来存取TM的运行时数据
 */

public class RunningData {
    /**
     * Maps transaction id to status string. Hashtable locks each call separately, so a check
     * followed by a put is not atomic.
     */
    private static Hashtable TX_STATUS = new Hashtable(); // 当前各事务的状态
    private static Hashtable transactions = new Hashtable();

    /**
     * @param txId
     * @param status
     * @return void
     * @Title: setTxStatus
     * @Description: 设置指定事务的状态
     */
    public static void setTxStatus(String txId, String status) {
        // Hashtable rejects a null key or value with NullPointerException.
        TX_STATUS.put(txId, status);
    }

    /**
     * @param txId
     * @return void
     * @Title: removeTX_STATUS
     * @Description: 从HashTable中删除指定事务
     */
    public static void removeTX_STATUS(String txId) {
        TX_STATUS.remove(txId);
    }

    /**
     * @param txId
     * @return java.lang.String
     * @Title: getTxStatus
     * @Description: 取得当前事务的状态
     */
    public static String getTxStatus(String txId) {
        Object status = TX_STATUS.get(txId);
        // An unknown id yields the string "Unknown", never null.
        return status == null ? "Unknown" : status.toString();
    }

    /**
     * @return int
     * @Title: getRunningTxNumber
     * @Description: 取得当前运行的事务数量
     */
    public static int getRunningTxNumber() {
        // Counts every entry, whatever its status, until removeTX_STATUS or clearData removes it.
        return TX_STATUS.size();
    }

    /**
     * @return java.util.Vector
     * @Title: getTxIdList
     * @Description: 取得当前事务的ID列表
     */
    public static Vector getTxIdList() {
        // This is a copy of the keys, so later changes to the table do not alter it.
        Vector txList = new Vector(TX_STATUS.keySet());
        return txList;
    }

    /**
     * @param transactionId
     * @return boolean
     * @Title: isRunningTx
     * @Description: 判断是否为当前事务
     */
    public static boolean isRunningTx(String transactionId) {
        return TX_STATUS.containsKey(transactionId);
    }

    /**
     * @return java.util.Hashtable
     * @Title: getTX_STATUS
     * @Description: 获得HashTable的对象
     */
    public static Hashtable getTX_STATUS() {
        // Returns the live table, so changes made through it affect every caller.
        return TX_STATUS;
    }

    /**
     * @return void
     * @Title: clearData
     * @Description: 清空HashTable中的所有数据
     */
    public static void clearData() {
        // Only the statuses are cleared. The transactions table is left as it is.
        TX_STATUS.clear();
    }

    /**
     * @return java.util.Hashtable
     * @Title: getTransactions
     * @Description: 获得保存的事务服务表
     */
    public static Hashtable getTransactions() {
        return transactions;
    }

    /**
     * @param id
     * @return void
     * @Title: removeServiceObj
     * @Description: 删除指定的服务
     */
    public static void removeServiceObj(String id) {
        transactions.remove(id);
    }

    /**
     * @param id
     * @param service
     * @return void
     * @Title: putServiceTab
     * @Description: 以id保存服务表
     */
    public static void putServiceTab(String id, Hashtable service) {
        transactions.put(id, service);

    }

    /**
     * @param id
     * @return java.lang.Object
     * @Title: getServiceTab
     * @Description: 获得id对应的服务表
     */
    public static Object getServiceTab(String id) {
        return transactions.get(id);

    }

    /**
     * @param txID
     * @return java.util.Vector
     * @Title: getInferiorList
     * @Description: 取得指定事务的参与者列表
     */
    public static Vector getInferiorList(String txID) {
        // An unknown txID throws NullPointerException because the cast result is null. The list
        // holds the service names.
        Vector InferiorList = new Vector(((Hashtable) transactions.get(txID)).keySet());
        return InferiorList;

    }

    /**
     * @param txID
     * @param servicename
     * @return org.beltavex.services.transaction.participant.InferiorContext
     * @Title: getInferiorContext
     * @Description: 返回参与者上下文
     */
    public static InferiorContext getInferiorContext(String txID, String servicename) {
        // A missing txID or servicename throws NullPointerException instead of returning null.
        Hashtable inferiorTable = (Hashtable) transactions.get(txID);
        Participant InferiorInfo = (Participant) inferiorTable.get(servicename);
        return InferiorInfo.getIC();
    }
}
