package org.beltavex.services.wsrm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class WSRMUtil {
	
	public static final boolean SupportTimerTask = false;
	public static final int MaxCacheCapacity = 11111;
	/**
	 * xsd:dateTime with its zone offset, e.g. 2026-12-17T12:00:00+08:00 or ...Z.
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";
	/**
	 * How far past the current time the default message and group expiry lie (one hour), and
	 * the RMP's own agreement limits (ten years).
	 */
	public static final long DefaultExpiryMillis = 3600L * 1000;
	public static final long AgreementExpiryMillis = 10L * 365 * 24 * 3600 * 1000;
	/**
	 * How often the RMP sweeps its caches, and resends the unacknowledged messages of a group
	 * with guaranteed delivery.
	 */
	public static final long SweepMillis = 5000;
	public static final long ResendMillis = 2000;

	/**
	 * The xsd:dateTime text of the time that lies millis past now.
	 */
	public static final String dateAfter(long millis) {
		return new SimpleDateFormat(DATE_PATTERN).format(new Date(System.currentTimeMillis() + millis));
	}
	
	/**
	 * On a ParseException an IllegalArgumentException carrying it is thrown.
	 */
	public static final Date stringParseDate(String s) {
		Date d = new Date();		
		SimpleDateFormat SDF = new SimpleDateFormat(DATE_PATTERN);
		
	    try {
	    	d = SDF.parse(s);
	    }
	    catch (ParseException ex) {
	      throw new IllegalArgumentException("Unparseable date: " + s, ex);
	    }

	    return d;
	}
	    
	/**
	 * Null or non-numeric input yields 0 after printing the trace, so 0 cannot be told apart from
	 * a failure.
	 */
	public static final int stringParseInteger(String s) {
		int i = 0;
		try {
			i = Integer.parseInt(s);
		}
		catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		return i;
	}
	
	public static final long stringParseLong(String s) {
		long l = 0;
		try {
			l = Long.parseLong(s);
		}
		catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		return l;
	}
	
	/**
	 * Expired only when now is strictly past expiry. At expiry 1000 ms and now 1000 ms, not
	 * expired; at 1001 ms, expired.
	 */
	public static final boolean testExpiry(Date expiryTime) {
		boolean bExpired = false;
		
		long l1 = System.currentTimeMillis();
		long l2 = l1 - expiryTime.getTime();
		if (l2>0) { bExpired = true; };
		
		return bExpired;
	}

	public static final boolean testExpiry(long expiryTime) {
		boolean bExpired = false;
		
		long l1 = System.currentTimeMillis();
		long l2 = l1 - expiryTime;
		if (l2>0) { bExpired = true; };
		
		return bExpired;
	}

}
