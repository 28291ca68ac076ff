package Engine.src.org_act_ws_message.src.org.act.services.wsrm;

import java.util.Date;

/**
 * SupportTimerTask and MaxCacheCapacity are compile-time constants, so other classes copy their
 * values in when compiled. After changing either, recompile every class that uses it. Because
 * SupportTimerTask is false, code guarded by "if (SupportTimerTask)" is left out of the compiled
 * class.
 */
public final class WSRMUtil
{

	/*
	 * Global control variable for TimerTask support.
	 */
	public static final boolean SupportTimerTask=false;

	/*
	 * Constructor
	 */
	public WSRMUtil () {
		throw new Error("Unresolved compilation problem: \n" +
				"	The declared package does not match the expected package Engine.src.org.act.ws.message.src.org.act.services.wsrm\n");
	}

	/*
	 * Generic internal routine for parsing a date string to a java.util.Date
	 */
	public static final Date stringParseDate (String sDate) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Generic internal routine for parsing a string value to an Integer
	 */
	public static final int stringParseInteger (String sVal) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Generic internal routine for parsing a string value to a Long
	 */
	public static final long stringParseLong (String sVal) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Generic method for testing a given Date value for expiry.
	 */
	public static final boolean testExpiry (Date eDate) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Generic method for testing a given time value for expiry.
	 */
	public static final boolean testExpiry (long lmDate) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Maximum cache capacity.
	 */
	public static final int MaxCacheCapacity = 11111;

}
