/*
 * Hooks the workflow engine into the runtime as a connector. config looks up the input pool and
 * thread pool named in its configuration and builds a WorkflowGlobalManager over them. start runs
 * that manager on a new thread, and stop terminates it. config must come before start and stop,
 * since both use wgm.
 */
package org.beltavex.services.workflow.connector;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ConfigException;
import org.beltavex.services.connector.AObjectPoolConnector;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.runtime.lifecycle.LiftcycleException;
import org.beltavex.services.thread.ThreadPool;
import org.beltavex.services.workflow.manager.WorkflowGlobalManager;

/**
 * Hands the messages of its input pool to the workflow engine's global manager.
 */
public class WSWFConnector extends AObjectPoolConnector {
	private IObjectPool msgInputPool;
	private ThreadPool threadPool;
	private WorkflowGlobalManager wgm;

	public WSWFConnector(IRuntime runtime) {
		super(runtime);
	}

	public void config(Metaset conf) throws ConfigException {
		super.config(conf);
		msgInputPool = runtime.getObjectPool(conf.selector(".\\", "inputpool"), 0);
		threadPool = runtime.getThreadPool(conf.selector(".\\threadpool", "name"));
		wgm = new WorkflowGlobalManager(msgInputPool, threadPool, runtime);
	}

	public Object adapt(Object obj) {
		// Returns null for any object.
		return null;
	}

	public void start() throws LiftcycleException {
		Thread t = new Thread(wgm);
		t.setName("Workflow Input");
		t.start();
	}

	public void stop() throws LiftcycleException {
		wgm.terminate();
		// notifyAll needs the pool's monitor; it wakes threads waiting on the pool so they run
		// again without waiting out their timeout.
		synchronized (msgInputPool) {
			msgInputPool.notifyAll();
		}
	}
}
