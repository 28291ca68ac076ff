/*
 * Holds transaction settings in static fields that every caller in the process shares: a maximum
 * transaction count, two log paths, a one-phase-confirm flag, a DB logging flag and the database
 * connection values. Each value is read and written only through its static getter and setter
 * pair. A value keeps its initial default until its setter is called.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.information;

/**
 * Static, process-wide settings that hold their defaults until set. isLogDB must be set before
 * DBLog is first loaded, since DBLog reads it only once. The driver, access name, user and password
 * are read only when DB logging is on.
 */
public class TxSetting {
	/**
	 * Defaults to 0 until setTxMaxCount is called, and the setter stores any int, negative
	 * included, with no check.
	 */
	private static int txMaxCount = 0;
	private static String informationLogPath = null;
	private static String messageLogPath = null;
	private static boolean isUseConfirmOnePhase = false;
	private static boolean isLogDB = false;
	private static String dbDriver = null;
	private static String dbAcessName = null;
	/**
	 * Starts as "root" and changes only through setDBUser, which, like every setter here, stores
	 * null as given.
	 */
	private static String dbUser = "root";
	private static String dbPassword = "";

	public TxSetting() {
		super();
	}

	public static int getTxMaxCount() {
		return txMaxCount;
	}

	public static void setTxMaxCount(int count) {
		txMaxCount = count;
	}

	/**
	 * Both branches return the field's own value, so the result is the last value set, false by
	 * default.
	 */
	public static boolean getIsUseConfirmOnePhase() {
		if (!isUseConfirmOnePhase) {
			return false;
		}
		return isUseConfirmOnePhase;
	}

	public static void setIsUseConfirmOnePhase(boolean isUse) {
		isUseConfirmOnePhase = isUse;
	}

	public static String getInformationLogPath() {
		return informationLogPath;
	}

	public static void setInformationLogPath(String path) {
		informationLogPath = path;
	}

	public static String getMessageLogPath() {
		return messageLogPath;
	}

	public static void setMessageLogPath(String path) {
		messageLogPath = path;
	}

	public static String getDBDriverName() {
		return dbDriver;
	}

	public static void setDBDriverName(String dbDriver) {
		TxSetting.dbDriver = dbDriver;
	}

	public static String getDBAcessName() {
		return dbAcessName;
	}

	public static void setDBAcessName(String accessName) {
		TxSetting.dbAcessName = accessName;
	}

	public static String getDBUser() {
		return dbUser;
	}

	public static void setDBUser(String user) {
		TxSetting.dbUser = user;
	}

	public static String getDBPassword() {
		return dbPassword;
	}

	public static void setDBPassword(String password) {
		TxSetting.dbPassword = password;
	}

	public static boolean getIsLogDB() {
		return isLogDB;
	}

	public static void setIsLogDB(boolean isLog) {
		TxSetting.isLogDB = isLog;
	}

}
