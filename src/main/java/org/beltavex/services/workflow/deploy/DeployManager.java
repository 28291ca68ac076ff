package org.beltavex.services.workflow.deploy;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.beltavex.services.locale.StringManager;
import org.beltavex.services.utils.FileUtil;
import org.beltavex.services.workflow.context.IWorkflowContextPool;
import org.beltavex.services.workflow.context.IWorkflowRuntimeContextPool;
import org.beltavex.services.workflow.context.WorkflowContext;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.beltavex.services.workflow.debug.Debug;

/**
 * Deploys the process archives (name.bar, zip files) of the deploy directory: each is unpacked
 * into workingDir/name.bar/ and its WorkflowContext put into the pool.
 */
public class DeployManager {
    /**
     * The names of the system properties that hold the two directories.
     */
    public static final String DEPLOY_DIR = "org.beltavex.services.deployDir";
    public static final String WORKING_DIR = "org.beltavex.services.workingDir";
    static Logger log = Logger.getLogger(DeployManager.class.getName());
    static StringManager sm = StringManager.getManager("org.beltavex.services.locale");

	public DeployManager() {
	}

	public static void deployBPEL() {
		log.info(sm.getString("org.beltavex.wswf.deploy.begin", System.getProperty(DEPLOY_DIR)));
		if (Debug.isDebug()) {
			deploy_debug();
		} else {
			File[] files = new File(System.getProperty(DEPLOY_DIR)).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				String name = files[i].getName();
				if (name.endsWith(".bar")) {
					deploy_normal(name.substring(0, name.length() - ".bar".length()));
				}
			}
		}
		log.info(sm.getString("org.beltavex.wswf.deploy.end"));
	}

    /**
     * Unpacks and deploys deploy/name.bar; false, after a logged warning, when that fails.
     */
    public static boolean deploy_normal(String name) {
    	try {
    		String dir = System.getProperty(WORKING_DIR) + File.separator + name + ".bar";
    		new File(dir).mkdirs();
    		FileUtil.inflate(new File(System.getProperty(DEPLOY_DIR), name + ".bar"), dir);
    		WorkflowContext wc = new WorkflowContext(dir);
    		wc.setDeploy(true);
    		IWorkflowContextPool.INSTANCE.put(wc);
    		log.info(sm.getString("org.beltavex.wswf.deploy.process", name));
    		return true;
    	} catch (Exception e) {
    		e.printStackTrace();
    		log.warning(sm.getString("org.beltavex.wswf.deploy.fail", name, e.toString()));
    		return false;
    	}
    }

    /*
     * 部署调试文件
     */
    private static void deploy_debug() {
    	try {
    		WorkflowContext wc = new WorkflowContext(Debug.getDebugPath());
    		wc.setDeploy(true);
    		if (IWorkflowContextPool.INSTANCE.getWorkflowContext(wc.getName()) != null) {
    			IWorkflowContextPool.INSTANCE.remove(wc.getName());
    		}
    		IWorkflowContextPool.INSTANCE.put(wc);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Removes the process and its unpacked directory; false when it was not deployed. The
     * contexts of its running instances leave the pool, but their threads run on to their end.
     */
    public static boolean anti_deploy(String beplName) {
    	WorkflowRuntimeContext[] running = IWorkflowRuntimeContextPool.INSTANCE.getAll();
    	for (int i = 0; i < running.length; i++) {
    		WorkflowRuntimeContext rc = running[i];
    		if (beplName.equals(rc.getWc().getName())) {
    			IWorkflowRuntimeContextPool.INSTANCE.remove(rc);
    		}
    	}
    	if (IWorkflowContextPool.INSTANCE.getWorkflowContext(beplName) == null) {
    		return false;
    	}
    	IWorkflowContextPool.INSTANCE.remove(beplName);
    	deleteFile(new File(System.getProperty(WORKING_DIR), beplName + ".bar"));
    	return true;
    }

    private static void deleteFile(File directory) {
    	try {
    		FileUtil.deleteRecursive(directory);
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }
}
