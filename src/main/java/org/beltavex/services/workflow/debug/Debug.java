package org.beltavex.services.workflow.debug;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

/**
 * Debug Information
 * 
 */
public class Debug {
    /**
     * All fields here are static, so there is one flag, id list, listener list, path and debugged
     * instance for the whole class: one instance is debugged at a time.
     */
    private static boolean debug = false;
    private static List idList;
    private static List listeners = new ArrayList();
    private static String debugPath;
    private static WorkflowRuntimeContext rc;

	public Debug() {
	}

	/**
	 * Forgets the debugged instance after letting it run on.
	 */
	public static void clean() {
		restart(idList);
		rc = null;
	}

	public static boolean inIdList(String id) {
		return idList != null && idList.contains(id);
	}

	/**
	 * Resumes the stopped instance; it then stops again at the activities whose debugId is in
	 * idList and that carry a breakPoint attribute.
	 */
	public static void restart(List idList) {
		Debug.idList = idList;
		if (rc != null) {
			synchronized (rc) {
				rc.notifyAll();
			}
		}
	}

	public static void setVarPartValue(String varName,String partName,String value) {
		rc.getVariables().setVarPartValue(varName, partName, value);
	}

	public static String getVarPartValue(String varName,String partName) {
		return rc.getVariables().getVarPartValue(varName, partName);
	}

	/**
	 * Sets breakPoint="true" on the pending activity with this debugId.
	 */
	public static boolean setDebug(String id) {
		return setDebug(rc.getStack(), id);
	}

	public static boolean setDebug(List list,String id) {
		for (int i = 0; i < list.size(); i++) {
			Metaset m = (Metaset) list.get(i);
			if (id.equals(m.selector(".\\", "debugId"))) {
				Attribute old = new Attribute("breakPoint", m.selector(".\\", "breakPoint"));
				m.remove(old);
				m.add(new Attribute("breakPoint", "true"));
				return true;
			}
			if (setDebug(m.getChilds(), id)) {
				return true;
			}
		}
		return false;
	}

	public static boolean inStack(String id) {
		return inStack(rc.getStack(), id);
	}

	public static boolean inStack(List list,String id) {
		for (int i = 0; i < list.size(); i++) {
			Metaset m = (Metaset) list.get(i);
			if (id.equals(m.selector(".\\", "debugId")) || inStack(m.getChilds(), id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the debug
	 */
	public static boolean isDebug() {
		return debug;
	}

	/**
	 * @param debug
	 *            the debug to set
	 */
	public static void setDebug(boolean debug) {
		Debug.debug = debug;
	}

	/**
	 * @return the idList
	 */
	public static List getIdList() {
		return idList;
	}

	/**
	 * @param idList
	 *            the idList to set
	 */
	public static void setIdList(List idList) {
		Debug.idList = idList;
	}

	/**
	 * @return the listeners, never null
	 */
	public static List getListeners() {
		return listeners;
	}

	/**
	 * @param listeners
	 *            the listeners to set
	 */
	public static void setListeners(List listeners) {
		Debug.listeners = listeners == null ? new ArrayList() : listeners;
	}

	/**
	 * @return the debugPath
	 */
	public static String getDebugPath() {
		return debugPath;
	}

	/**
	 * @param debugPath
	 *            the debugPath to set
	 */
	public static void setDebugPath(String debugPath) {
		Debug.debugPath = debugPath;
	}

	public static WorkflowRuntimeContext getRc() {
		return rc;
	}

	public static void setRc(WorkflowRuntimeContext rc) {
		Debug.rc = rc;
	}
}
