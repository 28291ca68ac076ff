package org.beltavex.services.workflow.expression;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;

/**
 * Creating a BooleanExpression always throws Error.
 */
public class BooleanExpression {
	public BooleanExpression() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.ws.workflow.src.org.act.services.workflow.expression\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.apache cannot be resolved\n"
				+ "\tThe import org.apache cannot be resolved\n"
				+ "\tWorkflowRuntimeContext cannot be resolved to a type\n"
				+ "\tXObject cannot be resolved to a type\n"
				+ "\tXPathAPI cannot be resolved\n"
				+ "\tWorkflowRuntimeContext cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n");
	}

	/**
	 * This declares throws Exception, but the body throws Error, which a surrounding catch
	 * (Exception) does not intercept.
	 */
	private static DocumentBuilder newBuilder(boolean validation)
			throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The throws Exception is never used by this body. What reaches the caller is an Error.
	 */
	private static Document newDocument() throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}
}
