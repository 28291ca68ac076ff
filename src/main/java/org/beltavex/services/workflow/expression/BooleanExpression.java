package org.beltavex.services.workflow.expression;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.XPathAPI;
import org.apache.xpath.objects.XObject;
import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.w3c.dom.Document;

/**
 * Evaluates a BPEL4WS 1.1 condition as XPath 1.0. Each bpws:getVariableData('var','part') (the
 * prefix may be left out) is replaced by the part's value as a string literal, so
 * "bpws:getVariableData('req','amount') > 1000" compares numbers. The query argument of
 * getVariableData, getVariableProperty and getLinkStatus are not supported.
 */
public class BooleanExpression {
	private static final Pattern GET_VARIABLE_DATA = Pattern.compile(
			"(?:bpws:)?getVariableData\\(\\s*['\"]([^'\"]*)['\"]\\s*,\\s*['\"]([^'\"]*)['\"]\\s*\\)");

	public BooleanExpression() {
	}

	/**
	 * False, after printing the error, when the condition cannot be evaluated.
	 */
	public static boolean getExpressionValue(String condition, WorkflowRuntimeContext rc) {
		try {
			XObject result = XPathAPI.eval(newDocument(), replaceVariables(condition, rc));
			return result.bool();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static String replaceVariables(String condition, WorkflowRuntimeContext rc) {
		Matcher m = GET_VARIABLE_DATA.matcher(condition);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Metaset var = rc.getVariables().getVar(m.group(1));
			Metaset part = var == null ? null : var.filter(".\\part", "name", m.group(2));
			String value = part == null ? "" : part.car().getValue();
			m.appendReplacement(sb, Matcher.quoteReplacement(literal(value)));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private static String literal(String value) {
		if (value.indexOf('\'') < 0) {
			return "'" + value + "'";
		}
		if (value.indexOf('"') < 0) {
			return "\"" + value + "\"";
		}
		return "concat('" + value.replace("'", "', \"'\", '") + "')";
	}

	private static DocumentBuilder newBuilder(boolean validation)
			throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(validation);
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder();
	}

	private static Document newDocument() throws Exception {
		return newBuilder(false).newDocument();
	}
}
