package Engine.src.org_act_ws_provider.src.org.act.ws.provider;

public class SimpleConnector{

	public SimpleConnector(){
			
	}
	
	/** It gets an instance of AXISMessatgeContext and returns
	 * an instance of ServicesFactory.
	 * @param arg0 An instance of AXISMessatgeContext 
	 * @return SerivesFactory an instance of ServiceFactory. 
	 */
	public Object adapt(Object arg0) {

		return null;
	}

	/** Starts the Simple Provider.
	 */
	public void start() {
		
	}

	/**Stops the Simple Provider.
	 */
	public void stop() {
		 // Skips the interrupt when no thread exists or it has already ended; interrupt only
		 // requests a stop.
		 if(providerT!=null&&providerT.isAlive()){
			 providerT.interrupt();		 
		 }
	}
	private Thread providerT  = null;
}
