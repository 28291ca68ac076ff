/*
 * Checks that WSAFaultUtil.setFaultCode writes a fault shaped for the SOAP version of the envelope
 * it is given. parse builds an empty envelope under a chosen namespace and prefix. The fault is
 * then added into that envelope's Body and read back through Metaset path filters and, for SOAP
 * 1.1, through the serialized XML.
 */
package org.beltavex.services.wsa;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.MetasetParser;
import org.beltavex.metaset.utils.MetasetUtil;
import org.junit.Test;

public class WSAFaultUtilTest {

    /**
     * Builds an Envelope with an empty Header and Body and binds the given prefix to ns, so the
     * namespace is the only thing that decides which fault layout is written.
     */
    static Metaset parse(String ns, String prefix) {
        return MetasetParser.getInstance().parse(new ByteArrayInputStream(("<" + prefix + ":Envelope xmlns:" + prefix + "=\"" + ns
            + "\"><" + prefix + ":Header/><" + prefix + ":Body/></" + prefix + ":Envelope>").getBytes()));
    }

    @Test
    public void aSoap12EnvelopeGetsTheSoap12FaultAndASoap11OneTheSoap11Fault() {
        Metaset env = parse(WSAddressingUtil.S, "env");
        // The namespace argument is resolved from the envelope's own prefix, so here "env" maps
        // back to WSAddressingUtil.S.
        WSAFaultUtil.setFaultCode(env, MetasetUtil.getActualNamespace(env, env.getNamespace()), WSAFaultUtil.invActNotSupp);
        Metaset fault = env.filter(".\\Body\\Fault").car();
        assertEquals("env", fault.getNamespace());
        // In the SOAP 1.2 layout, Code/Value holds the generic sender code under the envelope
        // prefix, and the addressing code sits one level down in Subcode/Value.
        assertEquals("env:Sender", fault.filter(".\\Code\\Value").car().getValue());
        assertEquals("wsa:ActionNotSupported", fault.filter(".\\Code\\Subcode\\Value").car().getValue());
        assertEquals("The [action] cannot be processed at the receiver.", fault.filter(".\\Reason\\Text").car().getValue());

        env = parse(WSAddressingUtil.S11, "soapenv");
        WSAFaultUtil.setFaultCode(env, MetasetUtil.getActualNamespace(env, env.getNamespace()), WSAFaultUtil.invDestUnreach);
        fault = env.filter(".\\Body\\Fault").car();
        // In the SOAP 1.1 layout there is no Subcode: faultcode carries the addressing code
        // itself.
        assertEquals("wsa:DestinationUnreachable", fault.filter(".\\faultcode").car().getValue());
        assertNotNull(fault.filter(".\\faultstring"));
        String xml = env.toXML();
        // The serialized form must show faultcode with no prefix, and the XML is passed as the
        // message so that a failure prints it.
        assertTrue(xml, xml.contains("<faultcode>wsa:DestinationUnreachable</faultcode>"));
    }
}
