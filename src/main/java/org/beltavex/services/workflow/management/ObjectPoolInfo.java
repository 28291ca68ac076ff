/*
 * Reports and changes the size limits of the runtime's named object pools, returning results as
 * strings. Each method matches the mode word "in" or "out" case-insensitively and maps it to
 * IN_MODE or OUT_MODE for the getObjectPool lookup; any other word yields FAIL without touching a
 * pool.
 */
package org.beltavex.services.workflow.management;

import org.beltavex.services.workflow.runtime.WSWFRuntime;

public class ObjectPoolInfo {

	public ObjectPoolInfo() {


	}

	/**
	 * These codes are passed as the second argument of getObjectPool, so they select which of a
	 * name's two pools is used.
	 */
	public static final int IN_MODE = 0;
	public static final int OUT_MODE = 1;
	public static final String FAIL = "FAIL";
	public static final String SUC = "SUCCESS";

	/**
	 *
	 * @param objectPoolName
	 * @param mode
	 *  "in" or "out"
	 *
	 */
	public String getObjectPoolSize(String objectPoolName, String mode) {
		String result = FAIL;
		// A null mode throws NullPointerException here, and nothing in this method catches it.
		if (mode.equalsIgnoreCase("in"))
			result = String.valueOf(WSWFRuntime.getRuntime().getObjectPool(
					objectPoolName, IN_MODE).size());
		else if (mode.equalsIgnoreCase("out"))
			result = String.valueOf(WSWFRuntime.getRuntime().getObjectPool(
					objectPoolName, OUT_MODE).size());

		return result;
	}

	/**
	 *
	 * @param objectPoolName
	 * @param mode
	 * 		"in" or "out"
	 */
	public String getObjectPoolMaxSize(String objectPoolName, String mode) {
		String result = FAIL;
		if (mode.equalsIgnoreCase("in"))
			result = String.valueOf(WSWFRuntime.getRuntime().getObjectPool(
					objectPoolName, IN_MODE).getMaxSize());
		else if (mode.equalsIgnoreCase("out"))
			result = String.valueOf(WSWFRuntime.getRuntime().getObjectPool(
					objectPoolName, OUT_MODE).getMaxSize());

		return result;
	}

	public String setObjectPoolMaxSize(String objectPoolName, String mode,
			int maxSize) {
		// Starts as success so that only an unknown mode or a thrown exception changes the result.
		String result = SUC;
		try {
			if (mode.equalsIgnoreCase("in"))
				WSWFRuntime.getRuntime().getObjectPool(objectPoolName, IN_MODE)
						.setMaxSize(maxSize);
			else if (mode.equalsIgnoreCase("out"))
				WSWFRuntime.getRuntime().getObjectPool(objectPoolName, OUT_MODE)
						.setMaxSize(maxSize);
			else
				result = FAIL;
		} catch (Exception ex) {
			// Any exception from the lookup or setMaxSize, including one from a null mode, is
			// returned as its text instead of being rethrown.
			result = String.valueOf(ex.toString());
		}
		return result;
	}

	/**
	 * @return #name#name#... of the runtime's object pools
	 */
	public String getAllObjectPoolName() {
		// getRuntime's result is cast to WSWFRuntime to reach getObjectPoolNames.
		return ((WSWFRuntime) WSWFRuntime.getRuntime()).getObjectPoolNames();
	}

}
