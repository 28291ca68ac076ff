package org.beltavex.services.workflow.debug;

import java.util.List;

/**
 * Debug Information
 * 
 */
public class Debug {

    /**
     * All fields here are static, so there is one flag, id list, listener list and path for the
     * whole class, shared by every caller and thread.
     */
    private static boolean debug = false;

    private static List idList;

    private static List listeners;

    private static String debugPath;

	/**
	 * Creating a Debug instance always throws Error, and so does every static method below.
	 */
	public Debug() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.ws.workflow.src.org.act.services.workflow.debug\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tWorkflowRuntimeContext cannot be resolved to a type\n"
				+ "\trc cannot be resolved\n"
				+ "\trc cannot be resolved\n"
				+ "\trc cannot be resolved\n"
				+ "\trc cannot be resolved\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\trc cannot be resolved\n"
				+ "\trc cannot be resolved\n"
				+ "\tVariable cannot be resolved to a type\n"
				+ "\tVariable cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\trc cannot be resolved\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tAttribute cannot be resolved to a type\n"
				+ "\tAttribute cannot be resolved to a type\n"
				+ "\trc cannot be resolved\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\trc cannot be resolved\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tWorkflowRuntimeContext cannot be resolved to a type\n"
				+ "\trc cannot be resolved\n"
				+ "\tWorkflowRuntimeContext cannot be resolved to a type\n"
				+ "\tDebug.rc cannot be resolved\n");
	}

	public static void clean() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\trc cannot be resolved\n");
	}

	/**
	 * Queries such as this one, isDebug and the getters throw Error instead of returning false or
	 * null. Checking the debug state means the caller must handle an Error, not an Exception.
	 */
	public static boolean inIdList(String id) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public static void restart(List idList) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\trc cannot be resolved\n");
	}
	
	public static void setVarPartValue(String varName,String partName,String value) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\trc cannot be resolved\n");
	}
	
	public static String getVarPartValue(String varName,String partName) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\trc cannot be resolved\n");
	}

	public static boolean setDebug(String id) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\trc cannot be resolved\n");
	}
	
	/**
	 * This overload searches the list it is given. The single-argument setDebug(String) throws
	 * Error too.
	 */
	public static boolean setDebug(List list,String id) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tAttribute cannot be resolved to a type\n"
				+ "\tAttribute cannot be resolved to a type\n");
	}
	
	public static boolean inStack(String id) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\trc cannot be resolved\n");
	}
	
	/**
	 * This overload searches the list it is given. The single-argument inStack(String) throws
	 * Error as well.
	 */
	public static boolean inStack(List list,String id) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tMetaset cannot be resolved to a type\n"
				+ "\tMetaset cannot be resolved to a type\n");
	}

	/**
	 * @return the debug
	 */
	public static boolean isDebug() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @param debug
	 *            the debug to set
	 */
	public static void setDebug(boolean debug) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @return the idList
	 */
	public static List getIdList() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @param idList
	 *            the idList to set
	 */
	public static void setIdList(List idList) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @return the listeners
	 */
	public static List getListeners() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @param listeners
	 *            the listeners to set
	 */
	public static void setListeners(List listeners) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @return the debugPath
	 */
	public static String getDebugPath() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @param debugPath
	 *            the debugPath to set
	 */
	public static void setDebugPath(String debugPath) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
