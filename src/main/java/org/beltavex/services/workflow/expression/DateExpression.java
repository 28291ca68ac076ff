package org.beltavex.services.workflow.expression;

import javax.xml.datatype.DatatypeFactory;

/**
 * An xsd:dateTime such as '2026-12-17T12:00:00Z', XPath quotes allowed, as epoch milliseconds;
 * without a zone it is local time.
 */
public class DateExpression {

	public DateExpression() {
	}

	public static long getExpressionValue(String expression) {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(
					DurationExpression.unquote(expression)).toGregorianCalendar().getTimeInMillis();
		} catch (Exception e) {
			throw new IllegalArgumentException("not an xsd:dateTime: " + expression, e);
		}
	}
}
