/*
 * Starts the workflow engine by installing a WSWFRuntime as the shared Application runtime,
 * registering a shutdown hook that stops it, then starting it.
 */
package org.beltavex.services.workflow.runtime;

import org.beltavex.services.runtime.Application;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.runtime.lifecycle.LiftcycleException;

/**
 * 启动引擎：在当前目录（引擎主目录）下读取 conf/server.conf。Ctrl-C 或 TERM 信号时运行 WSWFStop。
 */
public class WSWFStart {

	public WSWFStart () {
	}

	public static void main(String[] args) {
		IRuntime runtime = new WSWFRuntime();
		// Set before the hook is added, because WSWFStop reads the runtime back from Application.
		Application.setRuntime(runtime);
		Runtime.getRuntime().addShutdownHook(new Thread("WSWFStop") {
			public void run() {
				WSWFStop.main(new String[0]);
			}
		});
		try {
			Application.getRuntime().start();
		} catch (LiftcycleException e) {
			e.printStackTrace();
			// A failed start exits with status 1, and exiting still runs the registered stop hook.
			System.exit(1);
		}
	}

}
