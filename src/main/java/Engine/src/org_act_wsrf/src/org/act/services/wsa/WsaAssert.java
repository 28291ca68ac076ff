/*
 * Declares that it implements IWsaAssert, but its only constructor always throws Error, so no
 * instance can exist and none of its behaviour can be reached.
 */
package Engine.src.org_act_wsrf.src.org.act.services.wsa;

/**
 * The Class WsaAssert.
 */
public class WsaAssert implements IWsaAssert {

	/**
	 * Instantiates a new wsa assert.
	 */
	public WsaAssert() {
		throw new Error("Unresolved compilation problems: \n\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.services.wsa\n\tThe import junit cannot be resolved\n\tAssert cannot be resolved to a type\n");
	}
}
