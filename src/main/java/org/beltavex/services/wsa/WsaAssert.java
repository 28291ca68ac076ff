/*
 * JUnit Assert subclass adding no members, marked with IWsaAssert.
 */
package org.beltavex.services.wsa;

import junit.framework.Assert;

public class WsaAssert extends Assert implements IWsaAssert {

  
}
