package Engine.src.org_act_ws_message.src.org.act.services;

import org.beltavex.services.metaset.Metaset;

public abstract class AMessageContext implements IMessageContext {
	
	private String servicesName;

	private int statusCode;

	private Metaset requestServices;

	private Metaset responseServices;

	/**
	 * 
	 * @return actual status code.
	 */
	public int getStatusCode() {
		return this.statusCode;
	}

	/**
	 * sets actual status code.
	 */
	public void setStatusCode(int status) {
		this.statusCode = status;
	}

	/**
	 * @return Service name
	 */
	public String getServicesName() {
		return servicesName;
	}

	public void setServicesName(String servicesName) {
	   // Set once: later calls are ignored while a name is held, and passing null leaves it unset.
	   if(this.servicesName == null)
	      this.servicesName = servicesName;
	}
	
	/**
	 * Clones the context together with its request and response metasets.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly, so the metasets are cloned here to keep the two
		// contexts from sharing them.
		AMessageContext mc = (AMessageContext) super.clone();
		if (requestServices != null)
			mc.requestServices = (Metaset) requestServices.clone();
		if (responseServices != null)
			mc.responseServices = (Metaset) responseServices.clone();
		return mc;
	}
}
