/*
 * InvokeImpl extends Object directly. Its public process method and its two private
 * String-returning helpers each throw a java.lang.Error with a fixed message. None of them ever
 * returns a value.
 */
package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.activity.basic;

public class InvokeImpl {


    public void process() {
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tThe method startProcess() is undefined for the type InvokeImpl\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tThe method endProcess() is undefined for the type InvokeImpl\n");
	}

	/**
	 * Declared to return a String, but it throws before any return, so no caller ever receives
	 * one.
	 */
	private String getMessage(String partnerLink, String portType, String operation) {
		throw new Error("Unresolved compilation problems: \n\tMetaset cannot be resolved to a type\n\tThe method getWSDL(String) is undefined for the type InvokeImpl\n\tQName cannot be resolved to a type\n\tQName cannot be resolved to a type\n");
	}

	/**
	 * Like getMessage, it throws whatever partnerLink is.
	 */
	private String getURL(String partnerLink){
		throw new Error("Unresolved compilation problem: \n\tMetaset cannot be resolved to a type\n");
	}

}
