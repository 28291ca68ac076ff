/*
 * Holds a SystemInfo field the constructor sets to null and a deploy-directory property key.
 */
package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.management;

/**
 * Wrapper around {@link SystemInfo}.
 * */

public class SystemInfoWrapper {
	private SystemInfo instance;
	public static final String DEPLOY_DIR = "org.beltavex.services.deployDir";
	
	public SystemInfoWrapper() 
	{
		instance = null;

	}
	
}
