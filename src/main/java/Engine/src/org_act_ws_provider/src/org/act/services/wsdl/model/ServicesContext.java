package Engine.src.org_act_ws_provider.src.org.act.services.wsdl.model;

import java.util.List;
import java.util.Vector;

public class ServicesContext {

    /**
	 * List of capability assigned to the provider
	 */
	private List methods;


	/**
	 * Name of the web service
	 */
	private String webServicesName;


	/**
	 * Starts disabled, so a new context stays off until setEnabled(true) is called.
	 */
	private boolean enabled=false;
	
	/**
	 * Constructor
	 */
	public ServicesContext(String webServiceName) {
		
		// getMethods hands out this live synchronized Vector, so callers add methods to it
		// directly.
		methods = new Vector();
		this.webServicesName=webServiceName;

	}
	
	/**
	 * Getter for capability assigned to provider
	 * @return List of methods of this web service
	 */
	public List getMethods() {
		return methods;
	}


    public String getWebServiceName() {
		return webServicesName;
	}

	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setWebServiceName(String webServicesName) {
		this.webServicesName = webServicesName;	
	}
  
}
