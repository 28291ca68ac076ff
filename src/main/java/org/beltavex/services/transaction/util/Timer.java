/*
 * Formats elapsed durations and the current time as strings. computeTime splits a millisecond
 * difference into minutes, seconds and milliseconds, and the other methods format the current date
 * and time under Chinese or US conventions.
 */
package org.beltavex.services.transaction.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.beltavex.services.runtime.Application;

/**
 * 程序运行时间的计算工具类
 */

public class Timer {
    public static String computeTime(long startTime, long stopTime) {
        // For example, 125300 ms gives 2 minutes, then (125300 - 120000) / 1000 = 5 seconds, then
        // 300 ms, so 2分5秒300毫秒. A negative difference gives zero or negative parts, since integer
        // division truncates toward zero.
        long lapsedTime = stopTime - startTime;
        long minutes = lapsedTime / 60000;
        long seconds = (lapsedTime - 60000 * minutes) / 1000;
        long millisecond = lapsedTime - 60000 * minutes - 1000 * seconds;
        return (new StringBuffer()
                .append(minutes).append("分")
                .append(seconds).append("秒")
                .append(millisecond).append("毫秒")
                .toString());
    }

    public static String getCNTime() {
        Date date = new Date();
        Locale locale = Locale.CHINA;
        DateFormat fullDateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, locale);
        return fullDateFormat.format(date);
    }

    public static String getUSTime() {
        Date date = new Date();
        Locale locale = Locale.US;
        DateFormat fullDateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, locale);
        return fullDateFormat.format(date);
    }

    public static String getTime() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        // Calendar months start at 0, hence the +1. The hour is the 24-hour value even though the
        // AM/PM marker is also written. Fields are not zero-padded, so 09:05 shows as 9_5.
        return (new StringBuffer()
                .append(cal.get(Calendar.YEAR)).append("/")
                .append(cal.get(Calendar.MONTH) + 1).append("/")
                .append(cal.get(Calendar.DATE)).append("-")
                .append(0 == cal.get(Calendar.AM_PM) ? "AM" : "PM").append("-")
                .append(cal.get(Calendar.HOUR_OF_DAY)).append("_")
                .append(cal.get(Calendar.MINUTE)).append("_")
                .append(cal.get(Calendar.SECOND)).append("_")
                .append(cal.get(Calendar.MILLISECOND))
                .toString());
    }

    public static void main(String[] args) {
        Date date = new Date();
        Timer timer = new Timer();
        // Prints only when Application.isDebug() returns true.
        if (Application.isDebug()) {
            System.out.println(getCNTime());
            System.out.println(getUSTime());
            System.out.println(getTime());
        }
    }
}
