/*
 * Reports the JVM's total, maximum and free heap memory from Runtime, scaled by powers of 1024 and
 * logged with a unit label through WSWFRuntime before being returned.
 */
package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.management;

public class JVMInfo 
{
	public JVMInfo()
	{
		
	}
	
	public static long getJVMTotalM(int unitNum)
	{
		// Starts at bytes and multiplies by 1024 per pass, so unitNum 2 divides by 1048576, and
		// the integer division truncates.
		long unit = 1;
		for (int i=0;i<unitNum;i++)
		{
			unit *= 1024;
		}
		long total = Runtime.getRuntime().totalMemory()/unit;
		WSWFRuntime.log("INFO","populate JVM total : "+total+" ("+Constants.UNITS[unitNum]+")");
		return total;
	}
	
	public static long getJVMMaxM(int unitNum)
	{
		long unit = 1;
		for (int i=0;i<unitNum;i++)
		{
			unit *= 1024;
		}
		long total = Runtime.getRuntime().maxMemory()/unit;
		WSWFRuntime.log("INFO","populate JVM max : "+total+" ("+Constants.UNITS[unitNum]+")");
		return total;
	}
	
	public static long getJVMFreeM(int unitNum)
	{
		long unit = 1;
		for (int i=0;i<unitNum;i++)
		{
			unit *= 1024;
		}
		long total = Runtime.getRuntime().freeMemory()/unit;
		WSWFRuntime.log("INFO","populate JVM free : "+total+" ("+Constants.UNITS[unitNum]+")");
		return total;
	}

	public static void main(String[] args) 
	{
		JVMInfo info = new JVMInfo();
	}

}
