/*
 * Runs WS-Reliability checks at three levels. The first four tests post hand-built SOAP 1.1
 * envelopes over HTTP to an example service in a container that start opens once for the class and
 * stop closes. The next two drive P2PRMP objects directly with MessageContext objects and inspect
 * which ReliableMessage objects they return. The last test starts two engine processes on free
 * ports. request and envelope build the messages, post sends them and parses the answer, and hello
 * and fault pick out the business result or the reliability fault.
 */
package org.beltavex.services.wsrm;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.MetasetParser;
import org.beltavex.services.MessageContext;
import org.beltavex.services.workflow.runtime.Homes;
import org.beltavex.services.workflow.runtime.WSWFRuntime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Hand-written wsrm:Request headers posted to a container started in this JVM with the example
 * service, two P2PRMP objects exchanging message contexts, and an engine's invoke resent to a
 * partner that starts late.
 */
public class ReliableMessagingTest {
    /**
     * Declares the wsrm and soap12 prefixes and marks the header block mustUnderstand in the SOAP
     * 1.2 namespace. It is spliced into every wsrm header element the tests write.
     */
    static final String WSRM = "xmlns:wsrm=\"http://docs.oasis-open.org/wsrm/2004/06/ws-reliability-1.1.xsd\""
        + " xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\" soap12:mustUnderstand=\"1\"";
    static WSWFRuntime container;
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        // A free port keeps parallel or repeated runs apart, and post always connects to this
        // port.
        port = Homes.freePort();
        File home = Homes.create("container", 9080, port);
        Homes.packExample(home);
        container = Homes.startHere(home);
    }

    @AfterClass
    public static void stop() throws Exception {
        container.stop();
    }

    /** A Request header; omit names an element to leave out, replyTo is put in ReplyPattern. */
    static String request(String group, int number, boolean last, String pattern, String omit, String extra) {
        // Expiry times are set one hour ahead (3600 × 1000 ms), so neither the message nor its
        // group can expire during a test.
        String inAnHour = WSRMUtil.dateAfter(3600L * 1000);
        String messageId = "<wsrm:MessageId groupId=\"" + group + "\"><wsrm:SequenceNum number=\"" + number + "\" last=\"" + last
            + "\" groupExpiryTime=\"" + inAnHour + "\"/></wsrm:MessageId>";
        String expiry = "<wsrm:ExpiryTime>" + inAnHour + "</wsrm:ExpiryTime>";
        // extra is placed after Value inside ReplyPattern, which is how the callback test adds its
        // ReplyTo.
        String replyPattern = "<wsrm:ReplyPattern><wsrm:Value>" + pattern + "</wsrm:Value>" + extra + "</wsrm:ReplyPattern>";
        // omit must not be null. A value naming one of the three elements drops that element,
        // "ordered" drops nothing and adds MessageOrder instead, and "" keeps all three without
        // MessageOrder.
        return "<wsrm:Request " + WSRM + ">" + (omit.equals("MessageId") ? "" : messageId) + (omit.equals("ExpiryTime") ? "" : expiry)
            + (omit.equals("ReplyPattern") ? "" : replyPattern) + "<wsrm:AckRequested/><wsrm:DuplicateElimination/>"
            + (omit.equals("ordered") ? "<wsrm:MessageOrder/>" : "") + "</wsrm:Request>";
    }

    /**
     * The header may be "", which sends a plain request with no reliability header.
     */
    static String envelope(String header, String body) {
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header>" + header
            + "</soapenv:Header><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
    }

    static Metaset post(String envelope) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/Example").openConnection();
        con.setDoOutput(true);
        // The five-second read timeout makes a hung service fail the test instead of blocking it.
        con.setReadTimeout(5000);
        con.getOutputStream().write(envelope.getBytes("UTF-8"));
        InputStream in = con.getInputStream();
        // getInputStream throws an IOException on an HTTP error status, so any answer parsed here
        // arrived with a non-error status.
        Metaset m = parse(new String(in.readAllBytes(), "UTF-8"));
        in.close();
        return m;
    }

    static Metaset parse(String xml) throws Exception {
        return MetasetParser.getInstance().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    static String hello(Metaset answer) {
        // filter returns null when nothing matches, so an answer without helloReturn, such as a
        // rejected duplicate, yields null.
        Metaset r = answer.filter(".\\Body\\helloResponse\\helloReturn");
        return r == null ? null : r.car().getValue();
    }

    /** The fault of a NonSequenceReply or of a ReplyRange. */
    static String fault(Metaset answer) {
        // Looks first for a fault attribute on a direct child of Response, as a NonSequenceReply
        // carries it. If that finds none, it looks one level deeper, where a ReplyRange inside
        // SequenceReplies carries it. The result is null when neither level has one.
        String f = answer.selector(".\\Header\\Response\\*", "fault");
        return f != null ? f : answer.selector(".\\Header\\Response\\*\\*", "fault");
    }

    @Test
    public void aDuplicateIsDeliveredOnceAndAnsweredAtOnce() throws Exception {
        String first = hello(post(envelope(request("dup", 0, false, "Response", "", ""), "<hello/>")));
        // The same group and sequence number 0 as the first call, so the receiver must treat this
        // message as a duplicate.
        Metaset second = post(envelope(request("dup", 0, false, "Response", "", ""), "<hello/>"));
        assertNull(hello(second));
        // The fault text is used as the assertion message so that a failure shows it. A null fault
        // would throw here before the assertion runs.
        assertTrue(fault(second), fault(second).startsWith("PermanentProcessingFailure"));
        // A third call with no reliability header shows whether the duplicate reached the service.
        // For example, a first answer of "(call 4)" must be followed by "(call 5)".
        String next = hello(post(envelope("", "<hello/>")));
        // replaceAll keeps only the digits, so this works only while the greeting contains no
        // digit other than the call count.
        int n = Integer.parseInt(first.replaceAll("\\D", ""));
        assertEquals("Hello, world! (call " + (n + 1) + ")", next);
    }

    @Test
    public void aRequestWithoutARequiredElementGetsItsFault() throws Exception {
        String[] elements = { "MessageId", "ExpiryTime", "ReplyPattern" };
        for (int i = 0; i < elements.length; i++) {
            // Each pass uses its own group, format0 to format2, so that no request counts as a
            // duplicate of an earlier one. For i = 1 the expected fault is "InvalidRequest -- Have
            // no ExpiryTime Element".
            Metaset answer = post(envelope(request("format" + i, 0, true, "Response", elements[i], ""), "<hello/>"));
            assertEquals("InvalidRequest -- Have no " + elements[i] + " Element", fault(answer));
        }
    }

    @Test
    public void aPollIsAnsweredFromTheRepliesKept() throws Exception {
        // With the Poll pattern the body is still answered at once. The reply is kept so the next
        // request can poll for it.
        assertNotNull(hello(post(envelope(request("polled", 0, true, "Poll", "", ""), "<hello/>"))));
        // Polls for number 0 of the group just sent and for a group that was never sent.
        Metaset answer = post(envelope("<wsrm:PollRequest " + WSRM + "><wsrm:RefToMessageIds groupId=\"polled\">"
            + "<wsrm:SequenceNumRange from=\"0\" to=\"0\"/></wsrm:RefToMessageIds><wsrm:RefToMessageIds groupId=\"unknown\"/>"
            + "</wsrm:PollRequest>", ""));
        Metaset replies = answer.filter(".\\Header\\Response\\SequenceReplies");
        // The known group comes back as SequenceReplies whose ReplyRange ends at 0 and carries no
        // fault.
        assertEquals("polled", replies.car().selector(".\\", "groupId"));
        assertEquals("0", replies.car().selector(".\\ReplyRange", "to"));
        assertNull(replies.car().selector(".\\ReplyRange", "fault"));
        // The unknown group is answered separately as a NonSequenceReply.
        assertEquals("unknown", answer.selector(".\\Header\\Response\\NonSequenceReply", "groupId"));
    }

    @Test
    public void aCallbackArrivesAtTheCallbackAddress() throws Exception {
        // Hands request bodies from the listener's handler thread to the test thread.
        final BlockingQueue received = new LinkedBlockingQueue();
        // Port 0 lets the system pick a free port, which is read back when ReplyTo is built.
        HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        listener.createContext("/cb", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                received.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                // A length of -1 sends the 200 status with no response body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        listener.start();
        try {
            String replyTo = "<wsrm:ReplyTo><wsrm:BareURI>http://127.0.0.1:" + listener.getAddress().getPort()
                + "/cb</wsrm:BareURI></wsrm:ReplyTo>";
            assertNotNull(hello(post(envelope(request("called", 0, true, "Callback", "", replyTo), "<hello/>"))));
            // Waits up to five seconds because the callback can arrive after the HTTP answer. poll
            // returns null on timeout, which the next line reports.
            String callback = (String) received.poll(5, TimeUnit.SECONDS);
            assertNotNull("nothing arrived at the callback address", callback);
            assertEquals("called", parse(callback).selector(".\\Header\\Response\\SequenceReplies", "groupId"));
        } finally {
            // Stopped in finally so that the port is released even when an assertion fails.
            listener.stop(0);
        }
    }

    /**
     * Wraps a parsed envelope as the request side of a fresh context, as if it had just arrived.
     */
    static MessageContext received(String envelope) throws Exception {
        MessageContext mc = new MessageContext();
        mc.setRequestServices(parse(envelope));
        return mc;
    }

    /**
     * Joins the delivered sequence numbers with a trailing ";". For example, numbers 0 and 1 give
     * "0;1;", and an empty list gives "".
     */
    static String numbers(ArrayList delivered) {
        String s = "";
        for (int i = 0; i < delivered.size(); i++) {
            s += ((ReliableMessage) delivered.get(i)).getNumber() + ";";
        }
        return s;
    }

    @Test
    public void anOrderedGroupIsDeliveredInOrderAndWhole() throws Exception {
        P2PRMP receiver = new P2PRMP();
        // Number 1 arrives before 0 in an ordered group, so it is held and nothing is delivered
        // yet.
        assertEquals("", numbers(receiver.SoapIN(received(envelope(request("ordered", 1, false, "Response", "ordered", ""), "<a/>")))));
        // Number 0 fills the gap, so both held messages come out in order.
        assertEquals("0;1;", numbers(receiver.SoapIN(received(envelope(request("ordered", 0, false, "Response", "ordered", ""), "<a/>")))));
        // The last message, number 2, is delivered on its own once its predecessors are out.
        assertEquals("2;", numbers(receiver.SoapIN(received(envelope(request("ordered", 2, true, "Response", "ordered", ""), "<a/>")))));
    }

    @Test
    public void aSendingGroupIsCompletedByItsAcknowledgement() throws Exception {
        P2PRMP sender = new P2PRMP(), receiver = new P2PRMP();
        MessageContext out = new MessageContext();
        out.setResponseServices(parse(envelope("", "<a/>")));
        // One message goes out, and the sender keeps one entry in its send cache.
        ArrayList sent = sender.SoapOUT(out);
        assertEquals(1, sent.size());
        assertEquals(1, sender.getSendRMCache().size());
        // The receiver is given the serialized outgoing envelope as its incoming request.
        MessageContext in = received(((ReliableMessage) sent.get(0)).getIMessageContext().getResponseServices().toXML());
        assertEquals(1, receiver.SoapIN(in).size());
        // The reply is set on the same context that received the message, so the receiver's
        // SoapOUT answers that message.
        in.setResponseServices(parse(envelope("", "<aResponse/>")));
        ArrayList replies = receiver.SoapOUT(in);
        assertEquals(1, replies.size());
        Metaset ack = ((ReliableMessage) replies.get(0)).getIMessageContext().getResponseServices();
        // The sender takes in the receiver's reply as its own incoming message.
        assertEquals(1, sender.SoapIN(received(ack.toXML())).size());
        sender.ClearSendRMCache();
        // After ClearSendRMCache the sender's send cache is empty again.
        assertEquals(0, sender.getSendRMCache().size());
    }

    @Test
    public void anInvokeIsResentUntilItsPartnerAnswers() throws Exception {
        // Two free ports, one for each engine process.
        int a = Homes.freePort(), b = Homes.freePort();
        File order = Homes.create("engine", 8080, a), echo = Homes.create("engine", 8080, b);
        // Order's bundle is packed with a last array that pairs localhost:8080 with the Echo
        // engine's port b.
        Homes.pack(new File(order, "deploy/Order.bar"), new String[] { "engine/examples/Order" }, new String[] { "META-INF" },
            new String[] { "localhost:8080", "localhost:" + b });
        Homes.pack(new File(echo, "deploy/Echo.bar"), new String[] { "engine/examples/Echo" }, new String[] { "META-INF" });
        // echoEngine stays null until it is started, so finally destroys only the processes that
        // actually ran.
        Process orderEngine = Homes.start(order, a), echoEngine = null;
        try {
            HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + a + "/Order").openConnection();
            con.setDoOutput(true);
            // The twenty-second read timeout leaves room for the invoke to be resent while Echo is
            // still absent.
            con.setReadTimeout(20000);
            OutputStream out = con.getOutputStream();
            out.write(envelope("", "<start><orderId>R1</orderId><item>late</item></start>").getBytes("UTF-8"));
            out.close();
            // The request body is written and closed before Echo starts.
            Thread.sleep(1000); // the first try finds no partner
            echoEngine = Homes.start(echo, b);
            // This read blocks until Order answers, and Order can answer only after an invoke has
            // reached the late Echo engine.
            Metaset answer = parse(new String(con.getInputStream().readAllBytes(), "UTF-8"));
            // The second child of the body's inner element must carry the item value "late" back.
            assertEquals("late", ((Metaset) answer.filter(".\\Body\\*\\*").getChilds().get(1)).getValue());
        } finally {
            orderEngine.destroy();
            if (echoEngine != null) {
                echoEngine.destroy();
            }
        }
    }
}
