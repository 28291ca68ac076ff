/*
 * getInitData returns an empty array and runIt does nothing with its arguments.
 */
package Engine.src.org_act_ws_provider.src.org.act.ws.provider;

public class SimpleProvider {
	
	public Object[] getInitData(){		
		return new Object[0]; 
	}
	
	public void runIt(Object[] args) {
		
	}
}
