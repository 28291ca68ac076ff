/*
 * Exposes the settings of the shared P2PRMP reliable-messaging object as plain values and strings
 * for management. Each setter stores its argument through P2PRMP.getInstance(), reads it back
 * through the matching getter and returns "success" when the two agree, otherwise "fail". Times
 * travel as text in the pattern yyyy-MM-dd HH:mm:ss, and the two time setters answer "parse Error"
 * for text that does not parse.
 */
package org.beltavex.services.workflow.management;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.beltavex.services.wsrm.P2PRMP;

public class SoapInfo {

	public final int StateOpen = 0;
	public final int StateClose = 1;

	public static String getExpriyTime() {
		// A new formatter is made on every call, so no SimpleDateFormat instance, which must not
		// be shared between threads, is used by two callers at once.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		return formatter.format(P2PRMP.getInstance().getExpriyTime());
	}

	public static String setExpiryTime(String expirytime) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Strict parsing rejects out-of-range fields, such as month 13 or minute 61, instead of
		// rolling them over; such text returns "parse Error" before P2PRMP is touched.
		formatter.setLenient(false);
		Date date = null;
		try {
			date = formatter.parse(expirytime);
		} catch (ParseException e) {
			return "parse Error";
		}
		P2PRMP.getInstance().setExpiryTime(date);
		// Both sides are formatted to whole seconds, so the check compares the stored time with
		// the parsed time at that precision.
		if (getExpriyTime().equalsIgnoreCase(formatter.format(date)))
			return "success";
		return "fail";
	}

	public static boolean getReplyPatternValueRespone() {
		return P2PRMP.getInstance().getReplyPatternValueRespone();
	}

	public static String setReplyPatternValueResponse(boolean b) {
		P2PRMP.getInstance().setReplyPatternValueResponse(b);
		if (getReplyPatternValueRespone() == b)
			return "success";
		return "fail";
	}

	public static boolean getReplyPatternValueCallback() {
		return P2PRMP.getInstance().getReplyPatternValueCallback();
	}

	public static String setReplyPatternValueCallback(boolean b) {
		P2PRMP.getInstance().setReplyPatternValueCallback(b);
		if (getReplyPatternValueCallback() == b)
			return "success";
		return "fail";
	}

	public static boolean getReplyPatternValuePoll() {
		return P2PRMP.getInstance().getReplyPatternValuePoll();
	}

	public static String setReplyPatternValuePoll(boolean b) {
		P2PRMP.getInstance().setReplyPatternValuePoll(b);
		if (getReplyPatternValuePoll() == b)
			return "success";
		return "fail";
	}

	public static String getGroupExpiryTime() {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(P2PRMP.getInstance().getGroupExpiryTime());
	}

	public static String setGroupExpiryTime(String expirytime) {
		// This formatter stays lenient, and the check below compares the read-back text with the
		// caller's string as given, so a time written with an unpadded month such as 1 instead of
		// 01 is stored but reported as fail.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = formatter.parse(expirytime);
		} catch (ParseException e) {
			return "parse Error";
		}
		P2PRMP.getInstance().setGroupExpiryTime(date);
		if (getGroupExpiryTime().equalsIgnoreCase(expirytime))
			return "success";
		return "fail";
	}

	public static int getGroupMaxIdleDuration() {
		return P2PRMP.getInstance().getGroupMaxIdleDuration();
	}

	public static String setGroupMaxIdleDuration(int seconds) {
		P2PRMP.getInstance().setGroupMaxIdleDuration(seconds);
		// Integer settings such as this one and the cache capacity are compared exactly, with no
		// range check before storing.
		if (getGroupMaxIdleDuration()==seconds)
			return "success";
		return "fail";
	}

	public static boolean getGuaranteedDelivery() {
		return P2PRMP.getInstance().getGuaranteedDelivery();
	}

	public static String setGuaranteedDelivery(boolean b) {
		P2PRMP.getInstance().setGuaranteedDelivery(b);
		if (getGuaranteedDelivery() == b)
			return "success";
		return "fail";
	}

	public static boolean getNoDuplicateDelivery() {
		return P2PRMP.getInstance().getNoDuplicateDelivery();
	}

	public static String setNoDuplicateDelivery(boolean b) {
		P2PRMP.getInstance().setNoDuplicateDelivery(b);
		if (getNoDuplicateDelivery()==b)
			return "success";
		return "fail";
	}

	public static boolean getExactlOnceDelivery() {
		return P2PRMP.getInstance().getExactlOnceDelivery();
	}

	public static String setExactlOnceDelivery(boolean b) {
		P2PRMP.getInstance().setExactlOnceDelivery(b);
		if (getExactlOnceDelivery()==b)
			return "success";
		return "fail";
	}

	public static boolean getOrderedDelivery() {
		return P2PRMP.getInstance().getOrderedDelivery();
	}

	public static String setOrderedDelivery(boolean b) {
		P2PRMP.getInstance().setOrderedDelivery(b);
		if (getOrderedDelivery() == b)
			return "success";
		return "fail";
	}

	public static int getMaxCacheCapacity() {
		return P2PRMP.getInstance().getMaxCacheCapacity();
	}

	public static String setMaxCacheCapacity(int capacity) {
		P2PRMP.getInstance().setMaxCacheCapacity(capacity);
		if (getMaxCacheCapacity() == capacity)
			return "success";
		return "fail";
	}

	public static int getRmpState() {
		return P2PRMP.getInstance().getRmpState();
	}

	public static String setRmpState(int state) {
		P2PRMP.getInstance().setRmpState(state);
		if (getRmpState() == state)
			return "success";
		return "fail";
	}

	public static String getRMPCacheNum() {
		// Four cache sizes joined by "#" with a trailing "#": send, send reply, receive reply,
		// receive. Sizes 3, 0, 1 and 2 give "3#0#1#2#".
		String num = String.valueOf(P2PRMP.getInstance().getSendRMCache().size()) + "#" +
			String.valueOf(P2PRMP.getInstance().getSendRMReplyCache().size()) + "#" +
			String.valueOf(P2PRMP.getInstance().getReceiveRMReplyCache().size()) + "#" +
			String.valueOf(P2PRMP.getInstance().getReceiveRMCache().size()) + "#";
		return num;
	}
}
