/*
 * One object through which the management interface reaches the server's monitoring data and
 * settings. Apart from the four user methods, which return null, each method hands its arguments
 * to JVMInfo, ObjectPoolInfo, TreadPoolInfo, SoapInfo, TransactionInfo, WFInfo or ConfigInfo and
 * returns the answer, keeping no state of its own. Some methods are instance methods and some are
 * static, so the static ones can also be called on the class without an object.
 */
package org.beltavex.services.workflow.management;

public class SystemInfo {

	/**
	 * Creates a stateless object; there are no fields to initialize.
	 */
	public SystemInfo() {

	}

	/**
	 * get the total memory of the JVM
	 *
	 * @param unitNum
	 *            unit: 0 byte, 1 KB, 2 MB
	 */
	public String getJVMTotalM(int unitNum) {
		// The numeric value from JVMInfo is turned into its decimal text with String.valueOf; the
		// unit code is passed through unchanged.
		return String.valueOf(JVMInfo.getJVMTotalM(unitNum));
	}

	/**
	 * get the max memory of the JVM
	 *
	 * @param unitNum
	 *            unit: 0 byte, 1 KB, 2 MB
	 */
	public String getJVMMaxM(int unitNum) {
		return String.valueOf(JVMInfo.getJVMMaxM(unitNum));
	}

	/**
	 * get the free memory of the JVM
	 *
	 * @param unitNum
	 *            unit: 0 byte, 1 KB, 2 MB
	 */
	public String getJVMFreeM(int unitNum) {
		return String.valueOf(JVMInfo.getJVMFreeM(unitNum));
	}

	// TODO 管理员用户管理系统还未实现！

	public String getAllUser() {
		// Each of the four user methods returns null whatever its arguments, so callers must
		// handle a null answer.
		return null;
	}

	public String AddUser(String userName, String pwd, String role) {
		return null;
	}

	public String DelUser(String userName) {
		return null;
	}

	public String EditUser(String userName, String pwd, String role) {
		return null;
	}

	/**
	 * get the current size of the object pool
	 *
	 * @param objectPoolName
	 * @param mode
	 *            "in" or "out"
	 */
	public String getObjectPoolSize(String objectPoolName, String mode) {
		// A new ObjectPoolInfo is created on every call, so nothing is carried over from one call
		// to the next here.
		return new ObjectPoolInfo().getObjectPoolSize(objectPoolName, mode);
	}

	/**
	 * get the max size of the object pool
	 *
	 * @param objectPoolName
	 * @param mode
	 *            "in" or "out"
	 */
	public String getObjectPoolMaxSize(String objectPoolName, String mode) {
		return new ObjectPoolInfo().getObjectPoolMaxSize(objectPoolName, mode);
	}

	/**
	 * set the max size of the object pool
	 *
	 * @param objectPoolName
	 * @param mode
	 *            "in" or "out"
	 * @param maxSize
	 * @return "SUCCESS" or the text of the exception raised
	 */
	public String setObjectPoolMaxSize(String objectPoolName, String mode,
			int maxSize) {
		// The answer is ObjectPoolInfo's own text, passed back without checking.
		return new ObjectPoolInfo().setObjectPoolMaxSize(objectPoolName, mode,
				maxSize);
	}

	public String getAllObjectPoolName() {
		return new ObjectPoolInfo().getAllObjectPoolName();
	}

	/**
	 * Thread-pool queries go to static TreadPoolInfo methods with the pool name unchanged; the
	 * answers arrive already as text.
	 */
	public String getTPCurrentTreadCount(String tpName) {
		return TreadPoolInfo.getTPCurrentTreadCount(tpName);
	}

	public String getTPCurrentTreadBusy(String tpName) {
		return TreadPoolInfo.getTPCurrentTreadBusy(tpName);
	}

	public String getTPMaxSpareThread(String tpName) {
		return TreadPoolInfo.getTPMaxSpareThread(tpName);
	}

	public String getTPMinSpareThread(String tpName) {
		return TreadPoolInfo.getTPMinSpareThread(tpName);
	}

	public String getTPMaxThread(String tpName) {
		return TreadPoolInfo.getTPMaxThread(tpName);
	}

	public String getAllTPName() {
		return TreadPoolInfo.getAllTPName();
	}

	/**
	 * The reliable-messaging settings below pass straight to SoapInfo, whose setters answer
	 * "success", "fail" or, for the two time setters, "parse Error".
	 */
	public String getExpriyTime() {
		return SoapInfo.getExpriyTime();
	}

	/**
	 *
	 * @param expirytime
	 *            format: yyyy-MM-dd HH:mm:ss
	 */
	public String setExpiryTime(String expirytime) {
		// The text must match the pattern exactly, because SoapInfo parses it strictly here.
		return SoapInfo.setExpiryTime(expirytime);
	}

	public boolean getReplyPatternValueRespone() {
		return SoapInfo.getReplyPatternValueRespone();
	}

	public String setReplyPatternValueResponse(boolean b) {
		return SoapInfo.setReplyPatternValueResponse(b);
	}

	public boolean getReplyPatternValueCallback() {
		return SoapInfo.getReplyPatternValueCallback();
	}

	public String setReplyPatternValueCallback(boolean b) {
		return SoapInfo.setReplyPatternValueCallback(b);
	}

	public boolean getReplyPatternValuePoll() {
		return SoapInfo.getReplyPatternValuePoll();
	}

	public String setReplyPatternValuePoll(boolean b) {
		return SoapInfo.setReplyPatternValuePoll(b);
	}

	public String getGroupExpiryTime() {
		return SoapInfo.getGroupExpiryTime();
	}

	public String setGroupExpiryTime(String date) {
		// Unlike setExpiryTime, SoapInfo reports success here only when the text read back equals
		// the argument, so zero-padded fields are needed.
		return SoapInfo.setGroupExpiryTime(date);
	}

	public int getGroupMaxIdleDuration() {
		return SoapInfo.getGroupMaxIdleDuration();
	}

	public String setGroupMaxIdleDuration(int seconds) {
		return SoapInfo.setGroupMaxIdleDuration(seconds);
	}

	public boolean getGuaranteedDelivery() {
		return SoapInfo.getGuaranteedDelivery();
	}

	public String setGuaranteedDelivery(boolean b) {
		return SoapInfo.setGuaranteedDelivery(b);
	}

	public boolean getNoDuplicateDelivery() {
		return SoapInfo.getNoDuplicateDelivery();
	}

	public String setNoDuplicateDelivery(boolean b) {
		return SoapInfo.setNoDuplicateDelivery(b);
	}

	public boolean getExactlOnceDelivery() {
		return SoapInfo.getExactlOnceDelivery();
	}

	public String setExactlOnceDelivery(boolean b) {
		return SoapInfo.setExactlOnceDelivery(b);
	}

	public boolean getOrderedDelivery() {
		return SoapInfo.getOrderedDelivery();
	}

	public String setOrderedDelivery(boolean b) {
		return SoapInfo.setOrderedDelivery(b);
	}

	/**
	 * The methods from here through getWFWsdd are static and can be called on the class itself.
	 */
	public static int getMaxCacheCapacity() {
		return SoapInfo.getMaxCacheCapacity();
	}

	public static String setMaxCacheCapacity(int capacity) {
		return SoapInfo.setMaxCacheCapacity(capacity);
	}

	public static int getRmpState() {
		return SoapInfo.getRmpState();
	}

	public static String setRmpState(int state) {
		return SoapInfo.setRmpState(state);
	}

	public static String getRMPCacheNum() {
		return SoapInfo.getRMPCacheNum();
	}

	/**
	 * Transaction queries are passed to TransactionInfo; transaction ids and client addresses go
	 * through unchanged.
	 */
	public static String getTxIdList() {
		return TransactionInfo.getTxIdList();
	}

	public static String getTxStatus(String txid) {
		return TransactionInfo.getTxStatus(txid);
	}

	public static int getRunningTxNumber() {
		return TransactionInfo.getRunningTxNumber();
	}

	public static String getInferiorList(String txId) {
		return TransactionInfo.getInferiorList(txId);
	}

	public static String getInferiorInfo(String txid, String clientEprAddr) {
		return TransactionInfo.getInferiorInfo(txid, clientEprAddr);
	}

	public static String getDeciderList() {
		return TransactionInfo.getDeciderList();
	}

	public static String getTransactionInfo(String txId) {
		return TransactionInfo.getTransactionInfo(txId);
	}

	public static String getTxStatisticInfo() {
		return TransactionInfo.getTxStatisticInfo();
	}

	public static int getConfirmTxNum() {
		return TransactionInfo.getConfirmTxNum();
	}
		
	public static int getCancelTxNum() {
		return TransactionInfo.getCancelTxNum();
	}
		
	public static int getTimeOutTxNum() {
		return TransactionInfo.getTimeOutTxNum();
	}

	/**
	 * Deployment and instance queries go to WFInfo, keyed by the process id or, for getActivity,
	 * the instance id.
	 */
	public static String getDeployedInstances() {
		return WFInfo.getDeployedInstances();
	}
		
	public static String DeployInstance(String processID, String targetUrl) {
		// The process id and target URL reach WFInfo untouched, and its answer is returned as is.
		return WFInfo.DeployInstance(processID, targetUrl);
	}
	
	public static String UnDeployInstance(String processID) {
		return WFInfo.UnDeployInstance(processID);
	}
	
	public static String  invokeInstance(String processID, String invokeInfo){
        return WFInfo.invokeInstance( processID, invokeInfo );
    }
    
    public static String getBpel(String processID){
        return WFInfo.getBpel( processID );
    }
    
    public static String getWFWsdd(String processID){
        return WFInfo.getWFWsdd( processID );
    }

	public String getActiveInstance(String processID) {
		return WFInfo.getActiveInstance(processID);
	}

	public String getActivity(String instanceID) {
		return WFInfo.getActivity(instanceID);
	}

	/**
	 * Reading and writing conf/server.conf goes through ConfigInfo: an empty string means the file
	 * could not be read, and setConfigFile answers "success" or "fail".
	 */
	public String getConfigFile() {
		return ConfigInfo.getConfigFile();
	}

	public String setConfigFile(String text) {
		return ConfigInfo.setConfigFile(text);
	}

}
