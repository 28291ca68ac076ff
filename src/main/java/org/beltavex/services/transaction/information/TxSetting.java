package org.beltavex.services.transaction.information;

/**
 * @ClassName: TxSetting
 * @Description: 信息设置类
 */
public class TxSetting {
    /**
     * The default is 5. The setter accepts any int without checking it.
     */
    private static int txMaxCount = 5;
    /**
     * These paths are relative to the working directory.
     */
    private static String informationLogPath = "db/transaction/txInformation.log";
    private static String messageLogPath = "db/transaction/txMessage.log";
    private static boolean isUseConfirmOnePhase = true;
    /**
     * DBLog copies this flag once when it loads, so setIsLogDB must run before DBLog is first
     * used.
     */
    private static boolean isLogDB = true;
    /**
     * DBLog reads the driver and URL only when it opens its shared connection. Changes made after
     * that connection exists have no effect.
     */
    private static String dbDriver = "sun.jdbc.odbc.JdbcOdbcDriver"; // 数据库驱动
    /**
     * Defaults only: conf.TransactionConf sets the driver in code and builds the URL from
     * conf/transaction.xml.
     */
    private static String dbAcessName = "jdbc:odbc:transaction"; // 链接数据库访问

    /**
     * @return int
     * @Title: getTxMaxCount
     * @Description: 获得TM能同时处理的最大事务数量
     */
    public static int getTxMaxCount() {
        return txMaxCount;
    }

    /**
     * @param count
     * @return void
     * @Title: setTxMaxCount
     * @Description: 设定TM能同时处理的最大事务数量
     */
    public static void setTxMaxCount(int count) {
        txMaxCount = count;
    }

    /**
     * @return boolean
     * @Title: getIsUseConfirmOnePhase
     * @Description: 是否使用一阶段确认
     */
    public static boolean getIsUseConfirmOnePhase() {
        return isUseConfirmOnePhase;
    }

    /**
     * @param isUse
     * @return void
     * @Title: setIsUseConfirmOnePhase
     * @Description: 设置是否使用一阶段确认
     */
    public static void setIsUseConfirmOnePhase(boolean isUse) {
        isUseConfirmOnePhase = isUse;
    }

    /**
     * @return java.lang.String
     * @Title: getInformationLogPath
     * @Description: 获得事务信息记录路径
     */
    public static String getInformationLogPath() {
        return informationLogPath;
    }

    /**
     * @param path
     * @return void
     * @Title: setInformationLogPath
     * @Description: 设置事务信息记录路径
     */
    public static void setInformationLogPath(String path) {
        informationLogPath = path;
    }

    /**
     * @return java.lang.String
     * @Title: getMessageLogPath
     * @Description: 获得消息日志路径
     */
    public static String getMessageLogPath() {
        return messageLogPath;
    }

    /**
     * @param path
     * @return void
     * @Title: setMessageLogPath
     * @Description: 设置消息日志路径
     */
    public static void setMessageLogPath(String path) {
        messageLogPath = path;
    }

    /**
     * @return java.lang.String
     * @Title: getDBDriverName
     * @Description: 获取数据库的驱动程序名
     */
    public static String getDBDriverName() {
        return dbDriver;
    }

    /**
     * @param dbDriver
     * @return void
     * @Title: setDBDriverName
     * @Description: 设置数据库驱动程序名
     */
    public static void setDBDriverName(String dbDriver) {
        TxSetting.dbDriver = dbDriver;
    }

    /**
     * @return java.lang.String
     * @Title: getDBAcessName
     * @Description: 获得数据库访问名
     */
    public static String getDBAcessName() {
        return dbAcessName;
    }

    /**
     * @param accessName
     * @return void
     * @Title: setDBAcessName
     * @Description: 设置数据库的访问名
     */
    public static void setDBAcessName(String accessName) {
        dbAcessName = accessName;
    }

    /**
     * @return boolean
     * @Title: getIsLogDB
     * @Description: 是否将事务处理情况记录到数据库
     */
    public static boolean getIsLogDB() {
        return isLogDB;
    }

    /**
     * @param isLog
     * @return void
     * @Title: setIsLogDB
     * @Description: 设置是否将事务处理情况记录到数据库
     */
    public static void setIsLogDB(boolean isLog) {
        isLogDB = isLog;
    }

}
