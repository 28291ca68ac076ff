/*
 * Groups namespace URI constants for the SOAP 1.2 envelope, XML Schema, XML Schema instance,
 * WS-BaseFaults and WS-Addressing with three static string parsers. The constructor and all three
 * parsers throw java.lang.Error, so only the constants yield values.
 */
package Engine.src.org_act_wsrf.src.org.act.wsrf.basefaults;

import java.util.Date;

/**
 * Utility constants and methods for dealing with WS-BaseFaults faults.
 */
public final class BaseFaultUtil {

	public BaseFaultUtil() {
		throw new Error("Unresolved compilation problem: \n" +
				"\tThe declared package does not match the expected package Engine.src.org.act.wsrf.src.org.act.wsrf.basefaults\n");
	}
	/**
	 * All five are compile-time constants, so callers get their values inlined and reading them
	 * does not initialise this class.
	 */
	public static final String s12 = "http://www.w3.org/2003/05/soap-envelope";

	public static final String xsd = "http://www.w3.org/2001/XMLSchema";

	public static final String xsi = "http://www.w3.org/2001/XMLSchema-instance";

	public static final String wsbf = "http://docs.oasis-open.org/wsrf/2004/06/wsrf-WS-BaseFaults-1.2-draft-02.xsd";

	public static final String wsa = "http://schemas.xmlsoap.org/ws/2003/02/addressing";

	/**
	 * Like the long and int parsers below, throws java.lang.Error for every input, null included,
	 * without reading s.
	 */
	public static final Date stringParseDate(String s) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static final long stringParseLong(String s) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static final int stringParseInteger(String s) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
