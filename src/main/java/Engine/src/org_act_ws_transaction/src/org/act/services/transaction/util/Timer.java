/*
 * Groups static time helpers: computeTime takes start and stop times as longs, and the other
 * helpers return the time as Strings. These helpers, main and the constructor all throw
 * java.lang.Error. They are called as Timer.computeTime(...) without an instance, and still return
 * nothing.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.util;

public class Timer {
	public Timer() {
		throw new Error("Unresolved compilation problems: \n"
				+ "	The declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.util\n"
				+ "	The import org.beltavex cannot be resolved\n"
				+ "	Application cannot be resolved\n");
	}

  /**
   * Calculate  the elapsed time.
   * @param startTime
   * @param stopTime
   */
  public static String  computeTime(long  startTime, long stopTime)
  {
		// The declared result is a String, not a number. The throw happens before either argument
		// is read, so equal or reversed times fail the same way.
		throw new Error("Unresolved compilation problem: \n");
  }

 /**
  * Get the Chinese LocalTime
  */
 public static String getCNTime()
  {
		throw new Error("Unresolved compilation problem: \n");
  }


  /**
   * Get the US local time
   */
  public static String getUSTime()
  {
		throw new Error("Unresolved compilation problem: \n");
  }

  public static String getTime()
  {
		throw new Error("Unresolved compilation problem: \n");
  }

  public static void main(String[] args)
  {
		throw new Error("Unresolved compilation problem: \n"
				+ "	Application cannot be resolved\n");
  }



}
