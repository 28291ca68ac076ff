/*
 * Stops the runtime held by Application; a LiftcycleException is printed rather than rethrown, so
 * the calling shutdown hook ends normally.
 */
package org.beltavex.services.workflow.runtime;

import org.beltavex.services.runtime.Application;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.runtime.lifecycle.LiftcycleException;

/**
 * 停止本进程中运行的引擎；WSWFStart 把它登记为关闭钩子，所以 Ctrl-C 或 kill 时运行。
 */
public class WSWFStop {

	public WSWFStop() {
	}

	public static void main(String[] args) {
		IRuntime runtime = Application.getRuntime();
		try {
			runtime.stop();
		} catch (LiftcycleException e) {
			e.printStackTrace();
		}
	}

}
