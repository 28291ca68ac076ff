package org.beltavex.services.provider;

import org.beltavex.services.ServicesObject;

/**
 * <code>Provider</code>
 *
 */
public abstract class Provider {
	/**
	 * Dispatches by process style: 0 is RPC style, 1 is document style.
	 * @param so
	 * @throws ProviderException
	 * @throws ServerImplementException
	 */
	public void process(ServicesObject so) throws ProviderException, ServerImplementException {
		// a request naming an operation the service does not have comes without a method
		if (so.getServicesMethod() == null)
			throw new ProviderException("no such operation");
		int style = so.getServicesMethod().getProcessStyle();
		// A style other than 0 or 1 matches neither branch, and the call returns without
		// processing anything.
		if(style == 0) {
			doRPCProcess(so);
		} else if(style == 1) {
			doDocumentProcess(so);
		}
	}
	
	/**
	 * Subclasses supply one method for each process style.
	 */
	protected abstract void doRPCProcess(ServicesObject so) 
		throws ProviderException, ServerImplementException;

	protected abstract void doDocumentProcess(ServicesObject so)
			throws ProviderException, ServerImplementException;
}
