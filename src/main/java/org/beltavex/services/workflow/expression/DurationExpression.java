/*
 * Turns a possibly quoted xsd:duration into milliseconds: unquote, which DateExpression also uses,
 * strips one matching pair of quotes, then DatatypeFactory parses the rest.
 */
package org.beltavex.services.workflow.expression;

import java.util.Date;

import javax.xml.datatype.DatatypeFactory;

/**
 * An xsd:duration such as 'PT5S' or P1DT2H, XPath quotes allowed, in milliseconds from now.
 */
public class DurationExpression {

	public DurationExpression() {
	}

	public static long getExpressionValue(String expression) {
		try {
			// Measuring from now lets months and years, whose length varies, resolve to
			// milliseconds.
			return DatatypeFactory.newInstance().newDuration(unquote(expression))
					.getTimeInMillis(new Date());
		} catch (Exception e) {
			throw new IllegalArgumentException("not an xsd:duration: " + expression, e);
		}
	}

	static String unquote(String expression) {
		String s = expression.trim();
		// Strips only when both ends carry the same quote character, so 'PT5S" is left unchanged.
		if (s.length() > 1 && (s.charAt(0) == '\'' || s.charAt(0) == '"') && s.charAt(s.length() - 1) == s.charAt(0)) {
			s = s.substring(1, s.length() - 1);
		}
		return s;
	}
}
