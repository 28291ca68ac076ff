/*
 * Builds log4j categories by name and caches them in a static map. Each is configured with a
 * pattern layout, an appending file appender and DEBUG priority. Every getCategory call reapplies
 * that setup. setLevel and setOutput therefore adjust a category after it, and any later
 * getCategory for the same name undoes their changes.
 */
package org.beltavex.services.transaction.util;

import java.util.HashMap;
import java.util.Map;

import org.beltavex.services.transaction.information.TxSetting;
import org.apache.log4j.Appender;
import org.apache.log4j.Category;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;

/**
 * 输出记录日志
 */

public class LogCategory {
    private static String txInformationLog = null;
    private static String txMessageLog = null;

    private static String defaultLevel = "DEBUG";
    private static String defaultOut = "System.err";
    private static String defaultLay =
     "[%d  (%F:%L) %c]:\n %m%n \n";
    private static Map logs = new HashMap();

    public static Category getCategory(String application) {
        // The log paths are read from TxSetting on every call, so a changed setting takes effect
        // at the next lookup.
        txInformationLog = TxSetting.getInformationLogPath();
        txMessageLog = TxSetting.getMessageLogPath();

        Category cat = (Category) logs.get(application);
        if (null == cat) {
            cat = Category.getInstance(application);
            logs.put(application, cat);
        }
        Layout layout = new PatternLayout(defaultLay);
        Appender appender = new ConsoleAppender(layout, defaultOut);
        // Existing appenders are removed first, so repeated calls do not stack duplicate file
        // appenders. If the FileAppender cannot be created, the error is swallowed and the
        // category is left with no appender.
        cat.removeAllAppenders();

//     for debug messages
        try {
            appender = new FileAppender(layout, txInformationLog, true);
            cat.addAppender(appender);
        } catch (Exception e) {

        }
        cat.setPriority(Priority.toPriority(defaultLevel));
        return cat;
    }

    public static void setLevel(String application, String level) {
        Category cat = getCategory(application);
        cat.setPriority(Priority.toPriority(level));
    }

    public static void setOutput(String application, String output) {
        Category cat = getCategory(application);
        Appender appender = null;
        Layout layout = null;
        // A null output changes nothing. A file that cannot be opened falls back to the console on
        // System.err.
        if (output != null) {
            try {
                layout = new PatternLayout(defaultLay);
                appender = new FileAppender(layout, output, true);
            } catch (Exception e) {
                System.err.println("不能使用" + output + "记录日志，默认使用控制台");
                appender = new ConsoleAppender(new PatternLayout(defaultLay), defaultOut);
            }
            cat.removeAllAppenders();
            cat.addAppender(appender);
        }
    }

    public static void main(String[] args) {
        LogCategory log = new LogCategory();
        Category cat = Category.getInstance("test");

        Layout layout = new PatternLayout(defaultLay);
        Appender appender = null;

        appender = new ConsoleAppender(layout, defaultOut);
        cat.addAppender(appender);
        cat.setPriority(Priority.toPriority("FATAL"));
        cat.debug("asfsdgdcvbvn");

    }

}
