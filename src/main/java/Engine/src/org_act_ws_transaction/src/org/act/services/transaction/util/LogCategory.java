/*
 * Keeps logging settings in static fields: two log names, a default level, a default output, a
 * default layout, and a raw Map of logs. Being static, these fields are shared by every caller in
 * the same class loader and start out null. setLevel and setOutput take an application name and a
 * setting, but they, main and the constructor all throw java.lang.Error. As a result, no setting
 * is ever applied through them.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.util;

import java.util.Map;

public class LogCategory {
  private static String    txInformationLog;
  private static String    txMessageLog;
  private static String    defaultLevel;
  private static String    defaultOut;
  private static String    defaultLay;
  /**
   * A raw Map, so keys and values are untyped Objects and any cast happens wherever they are read.
   */
  private static Map logs;

  public LogCategory() {
    throw new Error("Unresolved compilation problems: \n"
		+ "\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.util\n"
		+ "\tThe import org.beltavex cannot be resolved\n"
		+ "\tThe import org.apache cannot be resolved\n"
		+ "\tCategory cannot be resolved to a type\n"
		+ "\tTxSetting cannot be resolved\n"
		+ "\tTxSetting cannot be resolved\n"
		+ "\tCategory cannot be resolved to a type\n"
		+ "\tCategory cannot be resolved to a type\n"
		+ "\tCategory cannot be resolved\n"
		+ "\tLayout cannot be resolved to a type\n"
		+ "\tPatternLayout cannot be resolved to a type\n"
		+ "\tAppender cannot be resolved to a type\n"
		+ "\tConsoleAppender cannot be resolved to a type\n"
		+ "\tAppender cannot be resolved to a type\n"
		+ "\tFileAppender cannot be resolved to a type\n"
		+ "\tPriority cannot be resolved\n"
		+ "\tCategory cannot be resolved to a type\n"
		+ "\tThe method getCategory(String) is undefined for the type LogCategory\n"
		+ "\tPriority cannot be resolved\n"
		+ "\tCategory cannot be resolved to a type\n"
		+ "\tThe method getCategory(String) is undefined for the type LogCategory\n"
		+ "\tAppender cannot be resolved to a type\n"
		+ "\tLayout cannot be resolved to a type\n"
		+ "\tPatternLayout cannot be resolved to a type\n"
		+ "\tFileAppender cannot be resolved to a type\n"
		+ "\tCategory cannot be resolved to a type\n"
		+ "\tCategory cannot be resolved\n"
		+ "\tLayout cannot be resolved to a type\n"
		+ "\tPatternLayout cannot be resolved to a type\n"
		+ "\tAppender cannot be resolved to a type\n"
		+ "\tConsoleAppender cannot be resolved to a type\n"
		+ "\tPriority cannot be resolved\n");
  }


  // set the log lev for application
  public static void setLevel(String application, String level)
  {
    // Throws before reading either argument, so a null application or level produces the same
    // Error as a valid one.
    throw new Error("Unresolved compilation problems: \n"
		+ "	Category cannot be resolved to a type\n"
		+ "	The method getCategory(String) is undefined for the type LogCategory\n"
		+ "	Priority cannot be resolved\n");
  }


  // set the log output for application
  public static void setOutput(String application, String output)
  {
		// As with setLevel, the throw comes first, so the output argument is never inspected and
		// no appender is attached.
		throw new Error("Unresolved compilation problems: \n"
		+ "	Category cannot be resolved to a type\n"
		+ "	The method getCategory(String) is undefined for the type LogCategory\n"
		+ "	Appender cannot be resolved to a type\n"
		+ "	Layout cannot be resolved to a type\n"
		+ "	PatternLayout cannot be resolved to a type\n"
		+ "	FileAppender cannot be resolved to a type\n");
  }


  /**
   * Running the class as a program ends at once with this uncaught Error, which makes the JVM exit
   * with a non-zero status.
   */
  public static void main(String[] args)
  {
		throw new Error("Unresolved compilation problems: \n"
		+ "	Category cannot be resolved to a type\n"
		+ "	Category cannot be resolved\n"
		+ "	Layout cannot be resolved to a type\n"
		+ "	PatternLayout cannot be resolved to a type\n"
		+ "	Appender cannot be resolved to a type\n"
		+ "	ConsoleAppender cannot be resolved to a type\n"
		+ "	Priority cannot be resolved\n");
  }
}
