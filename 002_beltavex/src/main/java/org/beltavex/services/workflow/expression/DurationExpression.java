package org.beltavex.services.workflow.expression;

public class DurationExpression {
	/**
	 * These six fields are static, so any value in them is one copy shared by every call and
	 * thread.
	 */
	private static int year;

	private static int month;

	private static int date;

	private static int hour;

	private static int minute;

	private static int second;
	
	public DurationExpression() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.ws.workflow.src.org.act.services.workflow.expression\n");
	}
	
	/**
	 * No duration is ever returned. Every call throws Error, including for a null or empty
	 * expression.
	 */
	public static long getExpressionValue(String expression) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
