package org.beltavex.services.workflow.expression;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;

/**
 * Creating a GeneralExpression always throws Error. The static methods also throw Error.
 */
public class GeneralExpression {
	public GeneralExpression() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.ws.workflow.src.org.act.services.workflow.expression\n"
				+ "\tThe import org.apache cannot be resolved\n"
				+ "\tThe import org.apache cannot be resolved\n"
				+ "\tXObject cannot be resolved to a type\n"
				+ "\tXPathAPI cannot be resolved\n");
	}

	/**
	 * This declares throws Exception, but what callers actually receive is an Error. A catch
	 * (Exception) around it will not handle the failure.
	 */
	public static String getExpressionValue(String expression)
			throws Exception {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tXObject cannot be resolved to a type\n"
				+ "\tXPathAPI cannot be resolved\n");
	}

	/**
	 * The body throws Error for either value of validation, never a checked Exception.
	 */
	private static DocumentBuilder newBuilder(boolean validation)
			throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static Document newDocument() throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Running this class as a program ends with an uncaught Error for any args.
	 */
	public static void main(String[] args) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
