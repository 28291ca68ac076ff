/*
 * Bundles the workflow engine's management operations in one class: JVM memory figures, user
 * administration, object and thread pool figures, SOAP reliable-messaging settings, transaction
 * monitoring, deployment, and reading or writing the configuration file. Nearly every method
 * forwards to one WSWFRuntime call and turns the returned Metaset's data into a string, int or
 * boolean. Most wrap that call in a catch of Throwable and return a fixed fallback. The JVM
 * memory, user and thread-pool methods have no catch and let exceptions reach the caller. Fallback
 * values differ by group, for example "request" for pool queries, -1 for transaction counts and ""
 * for deployment calls.
 */
package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.management;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemInfo 
{
	public SystemInfo()
	{
		
	}
	
	/**
	 * Divides the JVM's total memory by 1024 to the power unitNum: unitNum 2 gives a divisor of
	 * 1048576, so 536870912 bytes report as "512". Integer division drops any remainder.
	 */
	public String getJVMTotalM(int unitNum)
	{
		// For unitNum 7 or more the divisor is 2^70 or larger, which wraps to 0 in a long, so the
		// division throws ArithmeticException. A negative unitNum leaves the divisor at 1 but
		// throws ArrayIndexOutOfBoundsException at the Constants.UNITS lookup.
		long unit = 1;
		for (int i=0;i<unitNum;i++)
		{
			unit *= 1024;
		}
		long total = Runtime.getRuntime().totalMemory()/unit;
		// The log line runs after the division, so Constants.UNITS must have an entry at unitNum
		// for the call to return; the max and free variants below work the same way.
		WSWFRuntime.log("INFO","populate JVM total : "+total+" ("+Constants.UNITS[unitNum]+")");
		return String.valueOf(total);
	}
	
	public String getJVMMaxM(int unitNum)
	{
		long unit = 1;
		for (int i=0;i<unitNum;i++)
		{
			unit *= 1024;
		}
		// maxMemory is the upper limit the heap may grow to, as Runtime reports it, scaled by the
		// same divisor.
		long total = Runtime.getRuntime().maxMemory()/unit;
		WSWFRuntime.log("INFO","populate JVM max : "+total+" ("+Constants.UNITS[unitNum]+")");
		return String.valueOf(total);
	}
	
	public String getJVMFreeM(int unitNum)
	{
			long unit = 1;
			for (int i=0;i<unitNum;i++)
			{
				unit *= 1024;
			}
			// freeMemory counts unused space within the currently reserved total only, not up to
			// the maximum.
			long total = Runtime.getRuntime().freeMemory()/unit;
			WSWFRuntime.log("INFO","populate JVM free : "+total+" ("+Constants.UNITS[unitNum]+")");
			return String.valueOf(total);
	}
	
	public String getAllUser() 
	{
			// Neither this nor the three user methods below have a catch, so a runtime failure
			// reaches the caller as an exception.
			return (WSWFRuntime.dp_getAllUserInfo()).getData().toString();
	}
	
	public String AddUser (String name, String pwd, String role)
	{
		// The creation time is passed as a 14-digit local time stamp in the pattern
		// yyyyMMddHHmmss, built from a new formatter on every call.
		WSWFRuntime.dp_addUser(name, pwd, role, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		// The runtime call's outcome is not checked; this fixed text is returned whenever no
		// exception was thrown.
		return "new user added";
	}
	
	public String DelUser (String name)
	{
		WSWFRuntime.dp_delUser(name);
		return "a user deleted";
	}
	
	public String EditUser (String name, String pwd, String role)
	{
		 WSWFRuntime.dp_updateUserInfo(name, pwd, role);
		return "a user edited";
  	}
	
	public String getObjectPoolSize(String name, String mode)
	{
		try
		{
		  // Only the exact strings "in" and "out" select a mode. Any other mode, null included,
		  // skips both branches and returns "0", while a failing call returns "request".
		  if ("in".equals(mode))
		    return ((Metaset)(WSWFRuntime.getObjectPoolInfo(name, ObjectPoolInfo.IN_MODE))).getData().toString();
		  else
		    { if ("out".equals(mode))
		      return ((Metaset)(WSWFRuntime.getObjectPoolInfo(name, ObjectPoolInfo.OUT_MODE))).getData().toString();
		    }
		}
		catch (Throwable e)
		{
			return "request";
		}
		return "0";
	}
	
	public String getObjectPoolMaxSize(String name, String mode)
	{
		try
		{
		  if ("in".equals(mode))
		    return ((Metaset)(WSWFRuntime.getObjectPoolMaxSize(name, ObjectPoolInfo.IN_MODE))).getData().toString();
		  else
		    { if ("out".equals(mode))
		      return ((Metaset)(WSWFRuntime.getObjectPoolMaxSize(name, ObjectPoolInfo.OUT_MODE))).getData().toString();
		    }
		}
		catch (Throwable e)
		{
			return "request";
		}
		return "0";
	}
	
	public String setObjectPoolMaxSize(String name, String mode, int maxSize)
	{
		try
		{
			  // The new size is stored by calling setData on the Metaset that getObjectPoolMaxSize
			  // returns, with maxSize boxed to an Integer.
			  if ("in".equals(mode))
	  		  {
	  			  ((Metaset)(WSWFRuntime.getObjectPoolMaxSize(name, ObjectPoolInfo.IN_MODE))).setData(((Integer)maxSize));
	  			  return ObjectPoolInfo.SUC;
	  		  }
			  else
			    { if ("out".equals(mode))
	    		  {
	    			  ((Metaset)(WSWFRuntime.getObjectPoolMaxSize(name, ObjectPoolInfo.OUT_MODE))).setData(((Integer)maxSize));
	      		  return ObjectPoolInfo.SUC;
	    		  }
			    }
		}
		catch (Throwable e)
		{
			return ObjectPoolInfo.FAIL;
		}
		// An unrecognised mode gives FAIL, the same value as a thrown error.
		return ObjectPoolInfo.FAIL;
	}
	
	public String getAllObjectPoolName ()
	{
    try
    { 
      return ((Metaset)WSWFRuntime.getObjectPoolName()).getData().toString();
    }
    catch (Throwable e)
    {
      return "request";
    }
	}
	
	/**
	 * The thread-pool getters, down to getAllTPName, have no catch, so a runtime error surfaces as
	 * an exception rather than as a fallback string.
	 */
	public String getTPCurrentTreadCount(String name)
	{
		  return ((Metaset)WSWFRuntime.getTPCurrentTreadCount(name)).getData().toString();
	}
	
	public String getTPCurrentTreadBusy(String name)
	{
		  return ((Metaset)WSWFRuntime.getTPCurrentTreadBusy(name)).getData().toString();
	}
	
	public String getTPMaxSpareThread(String name)
	{
		  return ((Metaset)WSWFRuntime.getTPMaxSpareThread(name)).getData().toString();
	}
	
	public String getTPMinSpareThread(String name)
	{
		  return ((Metaset)WSWFRuntime.getTPMinSpareThread(name)).getData().toString();
	}
	
	public String getTPMaxThread(String name)
	{
		  return ((Metaset)WSWFRuntime.getTPMaxThread(name)).getData().toString();
	}
	
	public String getAllTPName ()
	{
		  return ((Metaset)WSWFRuntime.getTPName()).getData().toString();
	}
   
  /**
   * From here the SOAP setting methods follow SoapInfo's. They are instance methods, except the
   * cache and RMP state ones, and use literal "true", "false", "fail" or "" in place of Messages
   * entries.
   */
  public String getExpriyTime()
  {
    try
    {
      return ((Metaset)(WSWFRuntime.soap_getExpriyDate())).getData().toString();
    }
    catch (Throwable e)
    {
      return "";
    }
  }
  
  public String setExpiryTime(String expirytime)
  {
    try
    {
      return ((Metaset)(WSWFRuntime.soap_setExpiryDate(expirytime))).getData().toString();
    }
      catch (Throwable e)
      {
        return "false";
      }
  }
  
  public boolean getReplyPatternValueRespone()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getReplyPatternValue(P2PRMP.REPLY_RESPONSE))).getData().toString();
      // A result counts as true only when it is exactly "true"; "TRUE" or " true" give false.
      if (result.equals("true"))
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  /**
   * Returns "true" once the call completes without a Throwable, whatever the runtime returned.
   */
  public String setReplyPatternValueResponse(boolean b)
  {
    try
    {
       WSWFRuntime.soap_setReplyPatternValue(P2PRMP.REPLY_RESPONSE,new Boolean(b));
       return "true";
    }
      catch (Throwable e)
      {
        return "false";
      }
  }
  
  public boolean getReplyPatternValueCallback()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getReplyPatternValue(P2PRMP.REPLY_CALLBACK))).getData().toString();
      if (result.equals("true"))
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public String setReplyPatternValueCallback(boolean b)
  {
    try
    {
       WSWFRuntime.soap_setReplyPatternValue(P2PRMP.REPLY_CALLBACK, new Boolean(b));
       return "true";
    }
      catch (Throwable e)
      {
        return "false";
      }
  }
  
  public boolean getReplyPatternValuePoll()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getReplyPatternValue(P2PRMP.REPLY_POLL))).getData().toString();
      if (result.equals("true"))
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public String setReplyPatternValuePoll(boolean b)
  {
    try
    {
       WSWFRuntime.soap_setReplyPatternValue(P2PRMP.REPLY_POLL, new Boolean(b));
       return "true";
    }
      catch (Throwable e)
      {
        return "false";
      }
  }
  
  public String getGroupExpiryTime()
  {
    try
    {
      return ((Metaset)(WSWFRuntime.soap_getGroupExpiryTime())).getData().toString();
    }
    catch (Throwable e)
    {
      return "";
    }
  }
  
  public String setGroupExpiryTime(String date)
  {
    try
    {
      return ((Metaset)(WSWFRuntime.soap_setGroupExpiryTime(date))).getData().toString();
    }
      catch (Throwable e)
      {
        return "false";
      }
  }
  
  public int getGroupMaxIdleDuration() 
  {
    try
    {
        // A parse failure and a stored 0 both give 0.
        return Integer.parseInt((WSWFRuntime.soap_getMaxIdleDuration()).getData().toString());
      }
      catch (Throwable e)
      {
        return 0;
      }
  }
  
  public String setGroupMaxIdleDuration(int seconds)
  {
    try 
    {
      return ((Metaset)(WSWFRuntime.soap_setMaxIdleDuration(new Integer(seconds)))).getData().toString();
    }
    catch (Throwable e)
    {
      // A failure here yields "fail", unlike the "false" of the other setters.
      return "fail";
    }
  }
  
  public boolean getGuaranteedDelivery()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getGuaranteedDelivery())).getData().toString();
      if (result.equals("true"))
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public String setGuaranteedDelivery(boolean b)
  {
    try
    {
      WSWFRuntime.soap_setGuaranteedDelivery(new Boolean(b));
       return "true";
    }
    catch (Throwable e)
    {
      return "false";
    }
  }
  
  public boolean getNoDuplicateDelivery()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getNoDuplicateDelivery())).getData().toString();
      if (result.equals("true"))
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public String setNoDuplicateDelivery(boolean b)
  {
    try
    {
      WSWFRuntime.soap_setNoDuplicateDelivery(new Boolean(b));
       return "true";
    }
    catch (Throwable e)
    {
      return "false";
    }
  }
  
  public boolean getExactlOnceDelivery()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getExactlOnceDelivery())).getData().toString();
      if (result.equals("true"))
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public String setExactlOnceDelivery(boolean b)
  {
    try
    {
      WSWFRuntime.soap_setExactlOnceDelivery(new Boolean(b));
       return "true";
    }
    catch (Throwable e)
    {
      return "false";
    }
  }
  
  public boolean getOrderedDelivery()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getOrderedDelivery())).getData().toString();
      if (result.equals("true"))
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public String setOrderedDelivery(boolean b)
  {
    try
    {
      WSWFRuntime.soap_setOrderedDelivery(new Boolean(b));
       return "true";
    }
    catch (Throwable e)
    {
      return "false";
    }
  }
  
  public static int getMaxCacheCapacity()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getMaxCacheCapacity())).getData().toString();
      return Integer.parseInt(result);
    }
    catch (Throwable e)
    {
        return 0;
    }
  }
  
  public static String setMaxCacheCapacity(int capacity)
  {
    try
    {
      WSWFRuntime.soap_setMaxCacheCapacity(new Integer(capacity));
       return "true";
    }
    catch (Throwable e)
    {
      return "false";
    }
  }
  
  public static int getRmpState()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getRmpState())).getData().toString();
      return Integer.parseInt(result);
    }
    catch (Throwable e)
    {
        return 0;
    }

  }
  
  public static String setRmpState(int state)
  {
    try
    {
      WSWFRuntime.soap_setRmpState(new Integer(state));
       return "true";
    }
    catch (Throwable e)
    {
      return "false";
    }
  }

  
  /**
   * Same save, close, restore, then read sequence as SoapInfo.getRMPCacheNum; the
   * delivered-message count is read only after the saved state is restored.
   */
  public static String getRMPCacheNum()
  {
    try
    {
      String StateOpen = ((Metaset)(WSWFRuntime.soap_getRmpState())).getData().toString();
      try
      {
        String StateClose = ((Metaset)(WSWFRuntime.soap_setRmpState(new Integer(P2PRMP.CLOSE)))).getData().toString();
      }
      finally
      {
        ((Metaset)(WSWFRuntime.soap_setRmpState(new Integer(Integer.parseInt(StateOpen))))).getData().toString();
      }
      return ((Metaset)(WSWFRuntime.soap_getDeliveredMsgNumber())).getData().toString(); 
    }
    catch (Throwable e)
    {
        WSWFRuntime.log("ERROR","Query cache number error : "+e.getMessage());
        return "0";
    }
  }
  // transaction management
  public static String getTxIdList(){
    // The transaction text queries return one fixed contact message on any failure, so a caller
    // must compare with that text to detect an error.
    try{
      String result = ((Metaset)(WSWFRuntime.txm_getTxIdList())).getData().toString();
      return result;
    }catch(Throwable e){
      return "If you have any question, please contact us";
    }
  }
  public static String getTxStatus(String txId){
    try{
      String result = ((Metaset)(WSWFRuntime.txm_getTxStatus(txId))).getData().toString();
      return result;
    }catch(Throwable e){
      return "If you have any question, please contact us";
    }
  }
  public static int getRunningTxNumber(){
    try{
      // The transaction counts use -1 as their failure value, which keeps a failure apart from a
      // real count of 0.
      int result = ((Metaset)(WSWFRuntime.txm_getRunningNumber())).getData().toInt();
      return result;
    }catch(Throwable e){
      return -1;
    }
  }
  public static String getInferiorList(String txId){
    try{
      String result = ((Metaset)(WSWFRuntime.txm_getInferiorList(txId))).getData().toString();
      return result;
    }catch(Throwable e){
      return "If you have any question, please contact us";
    }
  }
  public static String getInferiorInfo(String txID,String servicename){
    try{
      String result = ((Metaset)(WSWFRuntime.txm_getInferiorInfo(txID,servicename))).getData().toString();
      return result;
    }catch(Throwable e){
      return "If you have any question, please contact us";
    }
  }
  public static String getDeciderList(){
    try{
      String result = ((Metaset)(WSWFRuntime.txm_getDeciderList())).getData().toString();
      return result;
    }catch(Throwable e){
      return "If you have any question, please contact us";
    }
  }
  public static String getTransactionInfo(String txID){
    try{
      String result = ((Metaset)(WSWFRuntime.txm_getTransactionInfo(txID))).getData().toString();
      return result;
    }catch(Throwable e){
      return "If you have any question, please contact us";
    }
  }
  public static String getTxStatisticInfo(){
    try{
      String result = ((Metaset)(WSWFRuntime.txm_getTxStatisticInfo())).getData().toString();
      return result;
    }catch(Throwable e){
      return "If you have any question, please contact us";
    }
  }
  public static int getConfirmTxNum(){
    try{
      int result = ((Metaset)(WSWFRuntime.txm_getConfirmNumber())).getData().toInt();
      return result;
    }catch(Throwable e){
      return -1;
    }
  }
  public static int getCancelTxNum(){
    try{
      int result = ((Metaset)(WSWFRuntime.txm_getCancelNumber())).getData().toInt();
      return result;
    }catch(Throwable e){
      return -1;
    }
  }
  public static int getTimeOutTxNum(){
    try{
      int result = ((Metaset)(WSWFRuntime.txm_getTimeoutNumber())).getData().toInt();
      return result;
    }catch(Throwable e){
      return -1;
    }
  }
  // deployment
  public static String getDeployedInstances(){
    try{
      String result = ((Metaset)(WSWFRuntime.deploy_getDeployedInstances())).getData().toString();
      return result;
    }catch(Throwable e){
      return "";
    }
  }
  /**
   * Passes type and file straight to the runtime and returns its answer as text. Any failure gives
   * "", like the other deployment methods.
   */
  public static String DeployInstance(String type,String file){
    try{
      String result = ((Metaset)(WSWFRuntime.deploy_deploy(type,file))).getData().toString();
      return result;
    }catch(Throwable e){
      return "";
    }
  }
  public static String UnDeployInstance(String type){
    try{
      String result = ((Metaset)(WSWFRuntime.deploy_unDeploy(type))).getData().toString();
      return result;
    }catch(Throwable e){
      return "";
    }
  }
  public static String invokeInstance(String type,String invokeInfo){
    try{
      // The third argument is always passed as null.
      String result = ((Metaset)(WSWFRuntime.deploy_invoke(type,invokeInfo,null))).getData().toString();
      return result;
    }catch(Throwable e){
      return "";
    }
  }
  public static String getBpel(String type){
    try{
      String result = ((Metaset)(WSWFRuntime.deploy_getBPEL(type))).getData().toString();
      return result;
    }catch(Throwable e){
      return "";
    }
  }
  public static String getWFWsdd(String type){
    try{
      String result = ((Metaset)(WSWFRuntime.deploy_getWSDD(type))).getData().toString();
      return result;
    }catch(Throwable e){
      return "";
    }
  }
  public String getActiveInstance(String type){
    try{
      // The runtime's string is returned directly, with no Metaset unwrapping, and "" on failure.
      String result = WSWFRuntime.queryWFProfile_getWFGUIDByName(type);
      return result;
    }catch(Throwable e){
      return "";
    }
    
  }
  public String getActivity(String instanceID){
    try{
      String result = WSWFRuntime.queryBPEL_getActiveActivity(instanceID);
      return result;
    }catch(Throwable e){
      return "";
    }
  }
  // configuration file
  public String getConfigFile()
  {
    // Reads the same file as ConfigInfo.getConfigFile, returning the text with "\n" after every
    // line, or a fixed error string when reading fails.
    File file = new File(Constants.INITCONFIG);
    
      String text = "";

      LineNumberReader ln = null;
      try  {
            ln = new LineNumberReader(new FileReader(file));
            
            String temp = null;
          
            while((temp=ln.readLine())!= null) 
            {
                text+=temp+"\n";
            }
            // The reader is closed here and again in finally; the finally call also covers a
            // readLine that throws.
            ln.close();
      } catch (java.io.IOException e) 
      {
            System.err.println("There was an error reading the test file "+
                               file.getAbsolutePath());
            System.err.println(e);
            return "Read Configuration Error";
      } finally
      {
            if (ln != null)
            {
                  try { ln.close(); } catch (IOException e) { }
            }
      }
      WSWFRuntime.log("INFO","Read Configuration");
      return text;
  }
  
  public String setConfigFile(String text)
  {
    File file = new File(Constants.INITCONFIG);
    FileWriter fw = null;
    try {

      // Overwrites the whole file. Both "-Success" and the error string are fixed texts, so
      // callers tell the outcomes apart by comparing against them.
      fw = new FileWriter(file);
      fw.write(text);
      fw.close();
    } catch (IOException e) 
      {
      WSWFRuntime.log("ERROR","Write Configuration Error : "+e.getMessage());
          return "Write Configuration Error";
      } finally
      {
        if (fw != null)
        {
          try { fw.close(); } catch (IOException e) { }
        }
      }
    WSWFRuntime.log("INFO","Write Configuration");
    return "-Success";
    
  }
  
}
