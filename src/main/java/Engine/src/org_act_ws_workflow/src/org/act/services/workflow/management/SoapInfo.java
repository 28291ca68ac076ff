/*
 * Exposes the workflow runtime's SOAP reliable-messaging settings as static get and set pairs.
 * Each method forwards to one WSWFRuntime soap_ call and reads the answer from the returned
 * Metaset's data as a string. Every method catches Throwable, so no failure leaves it: boolean
 * getters fall back to false, int getters to 0, and most other methods to a string looked up in
 * Messages by key. Boolean getters decide by comparing the returned text with a Messages entry, so
 * their result depends on that entry matching the runtime's text exactly. getRMPCacheNum
 * temporarily changes the RMP state to read a value and puts the saved state back before reading.
 */
package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.management;

public class SoapInfo 
{
  public int StateOpen;
  public int StateClose;
  
	public SoapInfo()
	{
		
	}
	
	/**
	 * On any failure this returns a Messages entry in place of the expiry value, so both outcomes
	 * arrive as plain strings.
	 */
	public static String getExpriyTime()
	{
    try
    {
      return ((Metaset)(WSWFRuntime.soap_getExpriyDate())).getData().toString();
    }
    catch (Throwable e)
    {
      return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.0"); //$NON-NLS-1$
    }
	}
	
	public static String setExpiryTime(String expirytime)
	{
	  try
	  {
	    // Returns whatever data string the runtime sends back for the new value, unlike the
	    // boolean setters, which return a fixed Messages entry.
	    return ((Metaset)(WSWFRuntime.soap_setExpiryDate(expirytime))).getData().toString();
	  }
      catch (Throwable e)
      {
        return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.1"); //$NON-NLS-1$
      }
	}
	
	public static boolean getReplyPatternValueRespone()
	{
	  try
	  {
	    String result= ((Metaset)(WSWFRuntime.soap_getReplyPatternValue(P2PRMP.REPLY_RESPONSE))).getData().toString();
	    // Any result that differs from the Messages entry, even in case or spacing, gives false,
	    // the same as a failure.
	    if (result.equals(org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.2"))) //$NON-NLS-1$
	    	return true;
	    else 
	    	return false;
	  }
	  catch (Throwable e)
	  {
	      return false;
	  }
	}
	
	public static String setReplyPatternValueResponse(boolean b)
	{
	  try
	  {
	     // The runtime's return value is ignored; reaching the next line without a Throwable is
	     // what counts as success.
	     WSWFRuntime.soap_setReplyPatternValue(P2PRMP.REPLY_RESPONSE,new Boolean(b));
	     return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.3"); //$NON-NLS-1$
	  }
      catch (Throwable e)
      {
        return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.4"); //$NON-NLS-1$
      }
	}
	
	public static boolean getReplyPatternValueCallback()
	{
	  try
	  {
	    String result= ((Metaset)(WSWFRuntime.soap_getReplyPatternValue(P2PRMP.REPLY_CALLBACK))).getData().toString();
	    if (result.equals(org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.5"))) //$NON-NLS-1$
	    	return true;
	    else 
	    	return false;
	  }
	  catch (Throwable e)
	  {
	      return false;
	  }
	}
	
	public static String setReplyPatternValueCallback(boolean b)
	{
	  try
	  {
	     WSWFRuntime.soap_setReplyPatternValue(P2PRMP.REPLY_CALLBACK, new Boolean(b));
	     return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.6"); //$NON-NLS-1$
	  }
      catch (Throwable e)
      {
        return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.7"); //$NON-NLS-1$
      }
	}
	
	public static boolean getReplyPatternValuePoll()
	{
	  try
	  {
	    String result= ((Metaset)(WSWFRuntime.soap_getReplyPatternValue(P2PRMP.REPLY_POLL))).getData().toString();
	    if (result.equals(org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.8"))) //$NON-NLS-1$
	    	return true;
	    else 
	    	return false;
	  }
	  catch (Throwable e)
	  {
	      return false;
	  }
	}
	
	public static String setReplyPatternValuePoll(boolean b)
	{
	  try
	  {
	     WSWFRuntime.soap_setReplyPatternValue(P2PRMP.REPLY_POLL, new Boolean(b));
	     return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.9"); //$NON-NLS-1$
	  }
      catch (Throwable e)
      {
        return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.10"); //$NON-NLS-1$
      }
	}
	
	public static String getGroupExpiryTime()
	{
    try
    {
      return ((Metaset)(WSWFRuntime.soap_getGroupExpiryTime())).getData().toString();
    }
    catch (Throwable e)
    {
      return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.11"); //$NON-NLS-1$
    }
	}
	
	public static String setGroupExpiryTime(String expirytime)
	{
	  try
	  {
	    return ((Metaset)(WSWFRuntime.soap_setGroupExpiryTime(expirytime))).getData().toString();
	  }
      catch (Throwable e)
      {
        return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.12"); //$NON-NLS-1$
      }
	}
	
	public static int getGroupMaxIdleDuration() 
	{
	  try
	  {
        // Unlike its neighbours, this call's result is used without a Metaset cast. A non-numeric
        // value makes parseInt throw, so 0 stands both for a real 0 and for a failure.
        return Integer.parseInt((WSWFRuntime.soap_getMaxIdleDuration()).getData().toString());
      }
      catch (Throwable e)
      {
        return 0;
      }
	}
	
	public static String setGroupMaxIdleDuration(int seconds)
	{
	  try 
	  {
	    // The seconds value is boxed and passed on unchecked, so 0 or a negative number reaches
	    // the runtime as is.
	    return ((Metaset)(WSWFRuntime.soap_setMaxIdleDuration(new Integer(seconds)))).getData().toString();
	  }
	  catch (Throwable e)
	  {
	    return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.13"); //$NON-NLS-1$
	  }
	}

  public static boolean getGuaranteedDelivery()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getGuaranteedDelivery())).getData().toString();
      if (result.equals(org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.14"))) //$NON-NLS-1$
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public static String setGuaranteedDelivery(boolean b)
  {
    try
    {
      WSWFRuntime.soap_setGuaranteedDelivery(new Boolean(b));
       return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.15"); //$NON-NLS-1$
    }
    catch (Throwable e)
    {
      return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.16"); //$NON-NLS-1$
    }
  }
  
  public static boolean getNoDuplicateDelivery()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getNoDuplicateDelivery())).getData().toString();
      if (result.equals(org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.17"))) //$NON-NLS-1$
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public static String setNoDuplicateDelivery(boolean b)
  {
    try
    {
      WSWFRuntime.soap_setNoDuplicateDelivery(new Boolean(b));
       return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.18"); //$NON-NLS-1$
    }
    catch (Throwable e)
    {
      return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.19"); //$NON-NLS-1$
    }
  }
  
  public static boolean getExactlOnceDelivery()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getExactlOnceDelivery())).getData().toString();
      if (result.equals(org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.20"))) //$NON-NLS-1$
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public static String setExactlOnceDelivery(boolean b)
  {
    try
    {
      WSWFRuntime.soap_setExactlOnceDelivery(new Boolean(b));
       return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.21"); //$NON-NLS-1$
    }
    catch (Throwable e)
    {
      return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.22"); //$NON-NLS-1$
    }
  }
  
  public static boolean getOrderedDelivery()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getOrderedDelivery())).getData().toString();
      if (result.equals(org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.23"))) //$NON-NLS-1$
        return true;
      else 
        return false;
    }
    catch (Throwable e)
    {
        return false;
    }
  }
  
  public static String setOrderedDelivery(boolean b)
  {
    try
    {
      WSWFRuntime.soap_setOrderedDelivery(new Boolean(b));
       return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.24"); //$NON-NLS-1$
    }
    catch (Throwable e)
    {
      return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.25"); //$NON-NLS-1$
    }
  }
  
  public static int getMaxCacheCapacity()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getMaxCacheCapacity())).getData().toString();
      // As in getGroupMaxIdleDuration, 0 means either a capacity of 0 or a failed call or parse.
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
       return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.26"); //$NON-NLS-1$
    }
    catch (Throwable e)
    {
      return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.27"); //$NON-NLS-1$
    }
  }
  
  public static int getRmpState()
  {
    try
    {
      String result= ((Metaset)(WSWFRuntime.soap_getRmpState())).getData().toString();
      // The state comes back as text and is parsed to int; since a failure also gives 0, a caller
      // cannot tell a state coded 0 from an error.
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
       // The Messages entry is returned without any check that state is one of the P2PRMP codes.
       return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.28"); //$NON-NLS-1$
    }
    catch (Throwable e)
    {
      return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("SoapInfo.29"); //$NON-NLS-1$
    }
  }

  /**
   * Saves the current state, switches the runtime to P2PRMP.CLOSE, puts the saved state back, and
   * only then asks for the delivered-message number, returning it as text.
   */
  public static String getRMPCacheNum()
  {
    try
    {
      String StateOpen = ((Metaset)(WSWFRuntime.soap_getRmpState())).getData().toString();
      // The finally block restores the saved state even if switching to CLOSE throws; that
      // Throwable still reaches the outer catch afterwards.
      try
      {
        String StateClose = ((Metaset)(WSWFRuntime.soap_setRmpState(new Integer(P2PRMP.CLOSE)))).getData().toString();
      }
      finally
      {
        ((Metaset)(WSWFRuntime.soap_setRmpState(new Integer(Integer.parseInt(StateOpen))))).getData().toString();
      }
      // This query runs after the saved state is back in place. If restoring throws, for example
      // because the saved state text is not a number for parseInt, the catch logs it and returns
      // "0".
      return ((Metaset)(WSWFRuntime.soap_getDeliveredMsgNumber())).getData().toString(); 
    }
    catch (Throwable e)
    {
        WSWFRuntime.log("ERROR","Query cache number error : "+e.getMessage());
        return "0"; //$NON-NLS-1$
    }
  }
}
