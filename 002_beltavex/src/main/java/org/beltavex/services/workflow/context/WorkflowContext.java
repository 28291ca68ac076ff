package org.beltavex.services.workflow.context;

import java.util.List;

/**
 * Description  This class represents the workflow context which contains all
 *              the informationned needed when executing the workflow. The workflow
 *              context has no knowledge on how to connect the external services.
 *
 */
public class WorkflowContext {
    //the workflow directory
    private String dictory;
    //the process name
    private String name;
    //the process namespace
    private String targetNamespace;
    //the query language
    private String queryLanguage;
    //expression language
    private String expressionLanguage;
    //suppress join failure
    private String suppressJoinFailure;
    //enable enableInstanceCompensation
    private String enableInstanceCompensation;
    //abstract process
    private String abstractProcess;
    
    /**
     * A raw List with no element type, so entries are not type-checked and each one must be cast
     * by whoever reads it.
     */
    private List entryList;
    
	/**
	 * @param dictory
	 */
	public WorkflowContext(String dictory) throws Exception {
		// The signature declares throws Exception, but the body always throws java.lang.Error. A
		// caller that catches only Exception will not catch it, so no WorkflowContext can be built
		// through this constructor.
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.ws.workflow.src.org.act.services.workflow.context\n\tThe import org.beltavex cannot be resolved\n\tThe import org.beltavex cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tbpel cannot be resolved or is not a field\n\tThe method getBPEL(String) is undefined for the type WorkflowContext\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tpartnerLinks cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tpartners cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tvariables cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tcorrelationSets cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tfaultHandlers cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tcompensationHandler cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\teventHandlers cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\tactivity cannot be resolved or is not a field\n\tbpel cannot be resolved or is not a field\n\twsdls cannot be resolved or is not a field\n\tThe method getWSDLs(String) is undefined for the type WorkflowContext\n\tbpel cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\twsdls cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\twsdls cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tbpel cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tQName cannot be resolved to a type\n\tQName cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tcompensationHandler cannot be resolved\n\tMetaset cannot be resolved to a type\n\tcorrelationSets cannot be resolved\n\tMetaset cannot be resolved to a type\n\teventHandlers cannot be resolved\n\tMetaset cannot be resolved to a type\n\tfaultHandlers cannot be resolved\n\tMetaset cannot be resolved to a type\n\tpartnerLinks cannot be resolved\n\tMetaset cannot be resolved to a type\n\tpartners cannot be resolved\n\tMetaset cannot be resolved to a type\n\tvariables cannot be resolved\n");
	}

	/**
	 * Always throws Error, so no WSDL text is ever returned, not even null.
	 */
	public String getWsdl() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The abstractProcess flag is held as a String, not a boolean, and this getter throws Error
	 * before returning it.
	 */
	public String getAbstractProcess() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Held as a String rather than a boolean, and the getter throws Error on every call.
	 */
	public String getEnableInstanceCompensation() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Always throws Error, so callers never receive the raw entryList, empty or otherwise.
	 */
	public List getEntryList() {
		throw new Error("Unresolved compilation problem: \n");
	}
	

	public String getExpressionLanguage() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getQueryLanguage() {
		throw new Error("Unresolved compilation problem: \n");
	}


	/**
	 * suppressJoinFailure is kept as text, not a boolean, and this getter throws Error before
	 * returning it.
	 */
	public String getSuppressJoinFailure() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getTargetNamespace() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Always throws Error, so the deploy flag cannot be read through this method.
	 */
	public boolean isDeploy() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * @param deploy the deploy to set
	 */
	public void setDeploy(boolean deploy) {
		// Always throws Error, so the deploy field is never changed by this setter.
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * True when this workflow is already deployed, otherwise false
	 */
	private boolean deploy;
    

}
