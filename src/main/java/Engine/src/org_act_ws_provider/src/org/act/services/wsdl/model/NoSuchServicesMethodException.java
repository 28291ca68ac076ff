/*
 * Checked exception with no message or cause; only the no-argument constructor exists.
 */
package Engine.src.org_act_ws_provider.src.org.act.services.wsdl.model;

public class NoSuchServicesMethodException  extends Exception{	
	public NoSuchServicesMethodException(){
		super();
	}
	
}
