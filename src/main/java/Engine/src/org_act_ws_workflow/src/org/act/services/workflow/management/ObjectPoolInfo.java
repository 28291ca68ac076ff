/*
 * Exposes object pool sizes as strings, reading or writing values that WSWFRuntime returns wrapped
 * in Metaset objects. A pool is chosen by name plus a mode string, "in" or "out", which maps to
 * IN_MODE or OUT_MODE. Errors come back as message strings or FAIL instead of exceptions.
 */
package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.management;

public class ObjectPoolInfo 
{
  public static final int IN_MODE = 0;
  public static final int OUT_MODE = 1;
  public static final String FAIL = "FAIL"; //$NON-NLS-1$
  public static final String SUC = "SUCCESS"; //$NON-NLS-1$
	
	public ObjectPoolInfo()
	{
		
	}
	
	public String getObjectPoolSize(String name, String mode)
	{
		try
		{
		  // Any other mode, null included, skips both branches and reaches the message after the
		  // try block.
		  if ("in".equals(mode)) //$NON-NLS-1$
		    return ((Metaset)(WSWFRuntime.getObjectPoolInfo(name, IN_MODE))).getData().toString();
		  else
		    { if ("out".equals(mode)) //$NON-NLS-1$
		      return ((Metaset)(WSWFRuntime.getObjectPoolInfo(name, OUT_MODE))).getData().toString();
		    }
		}
		catch (Throwable e)
		{
			// Catching Throwable turns a failed lookup, a null result or a failed Metaset cast
			// into this message.
			return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("ObjectPoolInfo.2"); //$NON-NLS-1$
		}
		return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("ObjectPoolInfo.3"); //$NON-NLS-1$
	}
	
	public String getObjectPoolMaxSize(String name, String mode)
	{
		try
		{
		  if ("in".equals(mode)) //$NON-NLS-1$
		    return ((Metaset)(WSWFRuntime.getObjectPoolMaxSize(name, IN_MODE))).getData().toString();
		  else
		    { if ("out".equals(mode)) //$NON-NLS-1$
		      return ((Metaset)(WSWFRuntime.getObjectPoolMaxSize(name, OUT_MODE))).getData().toString();
		    }
		}
		catch (Throwable e)
		{
			return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("ObjectPoolInfo.4"); //$NON-NLS-1$
		}
		return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("ObjectPoolInfo.5"); //$NON-NLS-1$
	}
	
	public String setObjectPoolMaxSize(String name, String mode, int maxSize)
	{
		try
		{
			  // No setter on WSWFRuntime is called here; the new max, boxed to Integer, is written
			  // into the Metaset that getObjectPoolMaxSize returns.
			  if ("in".equals(mode)) //$NON-NLS-1$
	  		  {
	  			  ((Metaset)(WSWFRuntime.getObjectPoolMaxSize(name, IN_MODE))).setData(((Integer)maxSize));
	  			  return SUC;
	  		  }
			  else
			    { if ("out".equals(mode)) //$NON-NLS-1$
	    		  {
	    			  ((Metaset)(WSWFRuntime.getObjectPoolMaxSize(name, OUT_MODE))).setData(((Integer)maxSize));
	      		  return SUC;
	    		  }
			    }
		}
		catch (Throwable e)
		{
			return FAIL;
		}
		// Reached only for an unrecognised mode, which callers can't tell apart from an exception.
		return FAIL;
	}
	
	public String getAllObjectPoolName ()
	{
    try
    { 
      return ((Metaset)WSWFRuntime.getObjectPoolName()).getData().toString();
    }
    catch (Throwable e)
    {
      return org.beltavex.ws.workflow.src.org.act.services.workflow.management.Messages.getString("ObjectPoolInfo.6"); //$NON-NLS-1$
    }
	}

}
