package org.beltavex.services.workflow.deploy;

import java.io.File;
import java.util.logging.Logger;

/**
 * The constructor and every static method here throw java.lang.Error on each call, so no deploy or
 * undeploy step ever completes.
 */
public class DeployManager {

    /**
     * Both constants hold dotted names, not directory paths.
     */
    public static final String DEPLOY_DIR = "org.beltavex.services.deployDir";

    public static final String WORKING_DIR = "org.beltavex.services.workingDir";

    static Logger log;

	public DeployManager() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package does not match the expected package Engine.src.org.act.ws.workflow.src.org.act.services.workflow.deploy\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tThe import org.beltavex cannot be resolved\n"
				+ "\tStringManager cannot be resolved to a type\n"
				+ "\tStringManager cannot be resolved\n"
				+ "\tsm cannot be resolved\n"
				+ "\tDebug cannot be resolved\n"
				+ "\tsm cannot be resolved\n"
				+ "\tFileUtil cannot be resolved\n"
				+ "\tWorkflowContext cannot be resolved to a type\n"
				+ "\tWorkflowContext cannot be resolved to a type\n"
				+ "\tIWorkflowContextPool cannot be resolved\n"
				+ "\tsm cannot be resolved\n"
				+ "\tWorkflowContext cannot be resolved to a type\n"
				+ "\tWorkflowContext cannot be resolved to a type\n"
				+ "\tDebug cannot be resolved\n"
				+ "\tIWorkflowContextPool cannot be resolved\n"
				+ "\tIWorkflowContextPool cannot be resolved\n"
				+ "\tIWorkflowContextPool cannot be resolved\n"
				+ "\tIWorkflowRuntimeContextPool cannot be resolved\n"
				+ "\tWorkflowRuntimeContext cannot be resolved to a type\n"
				+ "\tWorkflowRuntimeContext cannot be resolved to a type\n"
				+ "\tIWorkflowRuntimeContextPool cannot be resolved\n"
				+ "\tIWorkflowContextPool cannot be resolved\n");
	}

	public static void deployBPEL() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tsm cannot be resolved\n"
				+ "\tDebug cannot be resolved\n"
				+ "\tsm cannot be resolved\n");
	}

    /**
     * This throws Error for any name, including null or an empty string.
     */
    public static void deploy_normal(String name) {
    	throw new Error("Unresolved compilation problems: \n"
			+ "\tFileUtil cannot be resolved\n"
			+ "\tWorkflowContext cannot be resolved to a type\n"
			+ "\tWorkflowContext cannot be resolved to a type\n"
			+ "\tIWorkflowContextPool cannot be resolved\n"
			+ "\tsm cannot be resolved\n");
    }

    /*
     * 部署调试文件
     */
    private static void deploy_debug() {
    	throw new Error("Unresolved compilation problems: \n"
			+ "\tWorkflowContext cannot be resolved to a type\n"
			+ "\tWorkflowContext cannot be resolved to a type\n"
			+ "\tDebug cannot be resolved\n"
			+ "\tIWorkflowContextPool cannot be resolved\n"
			+ "\tIWorkflowContextPool cannot be resolved\n"
			+ "\tIWorkflowContextPool cannot be resolved\n");
    }

    /**
     * This is declared to return boolean but never returns. Every call ends in Error, so a caller
     * cannot tell whether anything was removed.
     */
    public static boolean anti_deploy(String beplName) {
    	throw new Error("Unresolved compilation problems: \n"
			+ "\tIWorkflowRuntimeContextPool cannot be resolved\n"
			+ "\tWorkflowRuntimeContext cannot be resolved to a type\n"
			+ "\tWorkflowRuntimeContext cannot be resolved to a type\n"
			+ "\tIWorkflowRuntimeContextPool cannot be resolved\n"
			+ "\tIWorkflowContextPool cannot be resolved\n");
    }

    /**
     * For any directory, including null, this throws Error, and no file is deleted.
     */
    private static void deleteFile(File directory) {
    	throw new Error("Unresolved compilation problem: \n");
    }
}
