package Engine.src.org_act_ws_provider.src.org.act.services.wsdd;

import java.util.List;

/**
 *@see Provider
 *
 */
public class DeployContext {

	/**
	 * All four fields stay null until their setters run, and getters return whatever was set,
	 * including null.
	 */
	private ClassLoader classLoader;

    private List handlers;
    
    private String wsarLocation;

    private String wsdlLocation;

	/**
	 * Getter for class loader
	 * @return Returns classLoader
	 */
	public ClassLoader getClassLoader() {
		return classLoader;
	}

	/**
	 * Setter for class loader
	 * @param classLoader
	 */
	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

    public List getHandlers(){
        return handlers;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show through getHandlers.
     */
    public void setHandlers(List handlers){
        this.handlers = handlers;
    }

	/**
	 * @return Returns the wsarLocation.
	 */
	public String getWsarLocation() {
		return wsarLocation;
	}

	/**
	 * @param wsarLocation The wsarLocation to set.
	 */
	public void setWsarLocation(String wsarLocation) {
		this.wsarLocation = wsarLocation;
	}

    public String getWsdlLocation() {
		return wsdlLocation;
	}

	/**
	 * @param wsdlLocation The wsdlLocation to set.
	 */
	public void setWsdlLocation(String wsdlLocation) {
		this.wsdlLocation = wsdlLocation;
	}
}
