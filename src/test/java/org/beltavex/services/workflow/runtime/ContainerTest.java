/*
 * Tests the container home running in this JVM. start() copies the "container" home with port 9080
 * replaced by a free port, packs the example service into deploy/Example.wsar, and starts a
 * runtime that must be the one WSWFRuntime.getRuntime returns. The tests send SOAP envelopes
 * through the call client, Axis, plain HTTP posts and a SimpleConnector fed from object pools,
 * then check the answers and faults. Methods run in name order, so zzStopFreesThePort, which stops
 * the shared runtime, runs last. DebugTest and EngineTest reuse envelope, post and faultcode.
 */
package org.beltavex.services.workflow.runtime;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.MetasetParser;
import org.beltavex.services.MessageContext;
import org.beltavex.services.pool.ObjectPool;
import org.beltavex.services.protocol.client.CallClientFactory;
import org.beltavex.services.thread.ThreadPool;
import org.beltavex.ws.provider.SimpleConnector;
import org.junit.FixMethodOrder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The container home started in this JVM with the example service deployed.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ContainerTest {
    /**
     * Shared by every test and stopped only by zzStopFreesThePort.
     */
    static WSWFRuntime runtime;
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        port = Homes.freePort();
        File home = Homes.create("container", 9080, port);
        Homes.packExample(home);
        runtime = Homes.startHere(home);
        assertSame(runtime, WSWFRuntime.getRuntime());
    }

    /**
     * Wraps body in a SOAP 1.1 Envelope with an empty Header and parses it. getBytes() with no
     * argument uses the platform charset.
     */
    public static Metaset envelope(String body) {
        return MetasetParser.getInstance().parse(new ByteArrayInputStream(
            ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header/>"
                + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes()));
    }

    static String returned(Metaset response, String op) {
        // For op "hello" the path is Body\helloResponse\helloReturn; car() takes the first match.
        return response.filter(".\\Body\\" + op + "Response\\" + op + "Return").car().getValue();
    }

    @Test
    public void answersThroughTheCallClientAndAxis() throws Exception {
        String url = "http://127.0.0.1:" + port + "/Example";
        Metaset first = CallClientFactory.CreatCallClientFactory().call(url, envelope("<hello/>"));
        Metaset second = CallClientFactory.CreatCallClientFactory().call(url, envelope("<hello/>"));
        String a = returned(first, "hello"), b = returned(second, "hello");
        assertTrue(a, a.startsWith("Hello, world! (call "));
        // The reply carries a call number, so two calls returning the same text would mean the
        // number did not change.
        assertFalse(a.equals(b));

        Call call = (Call) new Service().createCall();
        call.setTargetEndpointAddress(url);
        // Axis sends an operation named "time" in the namespace "helloWorld", with no arguments.
        call.setOperationName(new QName("helloWorld", "time"));
        String time = (String) call.invoke(new Object[] {});
        // The reply must have the shape yyyy-MM-dd HH:mm:ss, for example 2000-01-02 03:04:05.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /**
     * Sends body as UTF-8 and parses the reply as a Metaset. timeout is the read timeout in
     * milliseconds. getInputStream throws IOException when the status is an HTTP error.
     */
    public static Metaset post(String url, String contentType, String body, int timeout) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setDoOutput(true);
        con.setReadTimeout(timeout);
        con.setRequestProperty("Content-Type", contentType);
        con.getOutputStream().write(body.getBytes("UTF-8"));
        InputStream in = con.getInputStream();
        Metaset answer = MetasetParser.getInstance().parse(in);
        in.close();
        return answer;
    }

    @Test
    public void answersAMultipartRequestWhoseBoundaryIsNotQuoted() throws Exception {
        // The boundary parameter is the bare token part, with no quotes. The envelope is the only
        // part, followed by the closing --part-- delimiter.
        Metaset answer = post("http://127.0.0.1:" + port + "/Example", "multipart/related; boundary=part; type=\"text/xml\"",
            "--part\r\nContent-Type: text/xml\r\n\r\n" + envelope("<hello/>").toXML() + "\r\n--part--\r\n", 5000);
        assertTrue(returned(answer, "hello").startsWith("Hello, world!"));
    }

    @Test
    public void aRequestThatIsNotXmlLeavesTheContainerAnswering() throws Exception {
        try {
            // Any IOException here, whether an error status or the 1 s read timeout, is ignored.
            // The test only requires that the next request is still answered.
            post("http://127.0.0.1:" + port + "/Example", "text/xml", "not xml", 1000);
        } catch (java.io.IOException noAnswer) {
        }
        assertTrue(returned(post("http://127.0.0.1:" + port + "/Example", "text/xml", envelope("<hello/>").toXML(), 5000), "hello").startsWith("Hello, world!"));
    }

    public static String faultcode(Metaset answer) {
        return answer.filter(".\\Body\\Fault\\faultcode").car().getValue();
    }

    @Test
    public void anUnknownOperationIsAnsweredWithAFault() throws Exception {
        // <nothing/> names no operation of the example service, so the answer must be a Server
        // fault.
        assertEquals("soapenv:Server", faultcode(post("http://127.0.0.1:" + port + "/Example", "text/xml", envelope("<nothing/>").toXML(), 5000)));
    }

    @Test
    public void servesTheWsdlOfDeployedServicesOnly() throws Exception {
        InputStream in = new URL("http://127.0.0.1:" + port + "/Example?wsdl").openStream();
        String wsdl = new String(in.readAllBytes(), "UTF-8");
        in.close();
        assertTrue(wsdl.contains("<portType name=\"ExamplePortType\">"));
        try {
            // Reading a byte from an unknown service's WSDL must throw IOException; reaching fail
            // means content was served.
            new URL("http://127.0.0.1:" + port + "/Nothing?wsdl").openStream().read();
            fail("an unknown service has no WSDL");
        } catch (java.io.IOException expected) {
        }
    }

    /** Puts a request with this body into in, and takes its own context from out within 5 s. */
    static MessageContext answered(ObjectPool in, ObjectPool out, String body) throws Exception {
        MessageContext mc = new MessageContext();
        mc.setRequestServices(envelope(body));
        // notifyAll must be called while holding the pool's monitor, so put and notify share one
        // synchronized block.
        synchronized (in) {
            in.put(mc);
            in.notifyAll();
        }
        synchronized (out) {
            long end = System.currentTimeMillis() + 5000;
            // wait(100) releases out's monitor so the answer can be put there. The loop checks
            // again every 100 ms until the 5 s deadline.
            while (out.empty() && System.currentTimeMillis() < end) {
                out.wait(100);
            }
            assertFalse(body + " got no answer", out.empty());
            // assertSame shows that the connector returns the same context it took, with its
            // response set on that object.
            assertSame(mc, out.get());
        }
        return mc;
    }

    @Test
    public void simpleConnectorAnswersFromItsInputPool() throws Exception {
        ObjectPool in = new ObjectPool(), out = new ObjectPool();
        SimpleConnector connector = new SimpleConnector(new ThreadPool("simple", 2, 1, 2), runtime, in, out);
        connector.start();
        MessageContext time = answered(in, out, "<time/>");
        MessageContext nothing = answered(in, out, "<nothing/>");
        // The connector is stopped before the assertions, so a failed assertion does not leave it
        // running.
        connector.stop();
        assertNotNull(returned(time.getResponseServices(), "time"));
        assertEquals("soapenv:Server", faultcode(nothing.getResponseServices()));
    }

    @Test
    public void zzStopFreesThePort() throws Exception {
        runtime.stop();
        // The pause gives the listener time to close. A ConnectException then shows nothing
        // accepts on the port.
        Thread.sleep(200);
        try {
            new Socket("127.0.0.1", port).close();
            fail("still listening");
        } catch (ConnectException expected) {
        }
    }
}
