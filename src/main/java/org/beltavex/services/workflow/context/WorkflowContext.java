package org.beltavex.services.workflow.context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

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
     * The receive and pick elements with createInstance="yes": the messages that start an
     * instance.
     */
    private List entryList;

    private Metaset bpel;
    private Metaset partnerLinks;
    private Metaset partners;
    private Metaset variables;
    private Metaset correlationSets;
    private Metaset faultHandlers;
    private Metaset compensationHandler;
    private Metaset eventHandlers;
    private Metaset activity;
    //the definitions element of every WSDL of the process
    private Metaset wsdls;
    //the process's own WSDL file
    private String wsdl;
    
	/**
	 * Loads the .bpel and the WSDL files that the process directory holds in META-INF (or at
	 * its root).
	 * @param dictory
	 */
	public WorkflowContext(String dictory) throws Exception {
		this.dictory = dictory;
		this.bpel = getBPEL(dictory);
		this.name = bpel.selector(".\\", "name");
		this.targetNamespace = bpel.selector(".\\", "targetNamespace");
		this.queryLanguage = bpel.selector(".\\", "queryLanguage");
		this.expressionLanguage = bpel.selector(".\\", "expressionLanguage");
		this.suppressJoinFailure = bpel.selector(".\\", "suppressJoinFailure");
		this.enableInstanceCompensation = bpel.selector(".\\", "enableInstanceCompensation");
		this.abstractProcess = bpel.selector(".\\", "abstractProcess");
		this.partnerLinks = declaration("partnerLinks");
		this.partners = declaration("partners");
		this.variables = declaration("variables");
		this.correlationSets = declaration("correlationSets");
		this.faultHandlers = declaration("faultHandlers");
		this.compensationHandler = declaration("compensationHandler");
		this.eventHandlers = declaration("eventHandlers");
		this.activity = mainActivity(bpel);
		this.wsdls = getWSDLs(dictory);
		if (variables != null) {
			expandVariables(variables);
		}
		this.entryList = new ArrayList();
		findEntries(activity);
	}

	private static final List DECLARATIONS = java.util.Arrays.asList(new String[] { "partnerLinks",
			"partners", "variables", "correlationSets", "faultHandlers", "compensationHandler",
			"eventHandlers" });

	/**
	 * The activity of a process or a scope: its first child that is not a declaration.
	 */
	public static Metaset mainActivity(Metaset processOrScope) {
		for (int i = 0; i < processOrScope.getChilds().size(); i++) {
			Metaset child = (Metaset) processOrScope.getChilds().get(i);
			if (!DECLARATIONS.contains(child.getName())) {
				return child;
			}
		}
		return null;
	}

	private Metaset declaration(String tag) {
		Metaset m = bpel.filter(".\\" + tag);
		return m == null ? null : m.car();
	}

	private static File[] files(String dir, String suffix) {
		List result = new ArrayList();
		File[] dirs = new File[] { new File(dir, "META-INF"), new File(dir) };
		for (int i = 0; i < dirs.length; i++) {
			File[] list = dirs[i].listFiles();
			for (int j = 0; list != null && j < list.length; j++) {
				if (list[j].getName().endsWith(suffix)) {
					result.add(list[j]);
				}
			}
		}
		return (File[]) result.toArray(new File[0]);
	}

	private Metaset getBPEL(String dir) throws Exception {
		File[] bpels = files(dir, ".bpel");
		if (bpels.length == 0) {
			throw new Exception("no .bpel file in " + dir);
		}
		return Metaset.create(bpels[0].getPath());
	}

	private Metaset getWSDLs(String dir) throws Exception {
		Metaset result = new Metaset("wsdls");
		File[] files = files(dir, ".wsdl");
		for (int i = 0; i < files.length; i++) {
			result.add(Metaset.create(files[i].getPath()));
			if (wsdl == null || files[i].getName().equals(name + ".wsdl")) {
				wsdl = files[i].getPath();
			}
		}
		return result;
	}

	/**
	 * Gives each variable of a WSDL message type the message's parts, as
	 * &lt;part name=".." type=".."/&gt;, whose text is the part's value.
	 */
	private void expandVariables(Metaset variables) {
		for (int i = 0; i < variables.getChilds().size(); i++) {
			Metaset variable = (Metaset) variables.getChilds().get(i);
			String messageType = variable.selector(".\\", "messageType");
			if (messageType == null) {
				continue;
			}
			Metaset message = wsdls.filter(".\\definitions\\message", "name", new QName(messageType).getName());
			if (message == null) {
				continue;
			}
			Metaset parts = message.car().filter(".\\part");
			for (int j = 0; parts != null && j < parts.getChilds().size(); j++) {
				Metaset p = (Metaset) parts.getChilds().get(j);
				String type = p.selector(".\\", "type");
				Metaset part = new Metaset("part");
				part.add(new Attribute("name", p.selector(".\\", "name")));
				part.add(new Attribute("type", type == null ? p.selector(".\\", "element") : type));
				part.setFather(variable);
				variable.add(part);
			}
		}
	}

	private void findEntries(Metaset m) {
		if (m == null) {
			return;
		}
		if ((m.getName().equals("receive") || m.getName().equals("pick"))
				&& "yes".equals(m.selector(".\\", "createInstance"))) {
			entryList.add(m);
		}
		for (int i = 0; i < m.getChilds().size(); i++) {
			findEntries((Metaset) m.getChilds().get(i));
		}
	}

	/**
	 * The definitions element that holds the portType of the role of this partner link type,
	 * and the partner's service address.
	 */
	public Metaset getWsdlOnPartnerLinkType(String partnerLinkTypeName, String role) throws Exception {
		Metaset plt = wsdls.filter(".\\definitions\\partnerLinkType", "name", partnerLinkTypeName);
		if (plt == null) {
			throw new Exception("no partnerLinkType " + partnerLinkTypeName);
		}
		Metaset r = plt.car().filter(".\\role", "name", role);
		if (r == null) {
			throw new Exception("no role " + role + " in partnerLinkType " + partnerLinkTypeName);
		}
		String portType = new QName(r.car().selector(".\\portType", "name")).getName();
		Metaset found = null;
		for (int i = 0; i < wsdls.getChilds().size(); i++) {
			Metaset definitions = (Metaset) wsdls.getChilds().get(i);
			if (definitions.filter(".\\portType", "name", portType) != null
					&& (found == null || definitions.filter(".\\service\\port\\address") != null)) {
				found = definitions;
			}
		}
		if (found == null) {
			throw new Exception("no portType " + portType);
		}
		return found;
	}

	/**
	 * The path of the process's own WSDL file.
	 */
	public String getWsdl() {
		return wsdl;
	}

	public String getAbstractProcess() {
		return abstractProcess;
	}

	public String getEnableInstanceCompensation() {
		return enableInstanceCompensation;
	}

	public List getEntryList() {
		return entryList;
	}

	public String getExpressionLanguage() {
		return expressionLanguage;
	}

	public String getName() {
		return name;
	}

	public String getQueryLanguage() {
		return queryLanguage;
	}

	public String getSuppressJoinFailure() {
		return suppressJoinFailure;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public boolean isDeploy() {
		return deploy;
	}

	/**
	 * @param deploy the deploy to set
	 */
	public void setDeploy(boolean deploy) {
		this.deploy = deploy;
	}

	public Metaset getActivity() {
		return activity;
	}

	public Metaset getCompensationHandler() {
		return compensationHandler;
	}

	public Metaset getCorrelationSets() {
		return correlationSets;
	}

	public Metaset getEventHandlers() {
		return eventHandlers;
	}

	public Metaset getFaultHandlers() {
		return faultHandlers;
	}

	/**
	 * The &lt;partnerLinks&gt; element itself.
	 */
	public Metaset getPartnerLinks() {
		return partnerLinks;
	}

	public Metaset getPartners() {
		return partners;
	}

	public Metaset getVariables() {
		return variables;
	}

	/**
	 * True when this workflow is already deployed, otherwise false
	 */
	private boolean deploy;
}
