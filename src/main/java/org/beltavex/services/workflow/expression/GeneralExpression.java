package org.beltavex.services.workflow.expression;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.XPathAPI;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;

/**
 * Evaluates an XPath 1.0 expression against an empty document, so it sees constants and
 * functions only, not the process variables: '1+2', "concat('a','b')".
 */
public class GeneralExpression {

	public GeneralExpression() {
	}

	public static String getExpressionValue(String expression)
			throws Exception {
		XObject result = XPathAPI.eval(newDocument(), expression);
		return result.str();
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

	/**
	 * Prints the value of each argument.
	 */
	public static void main(String[] args) throws Exception {
		for (int i = 0; i < args.length; i++) {
			System.out.println(args[i] + " = " + getExpressionValue(args[i]));
		}
	}
}
