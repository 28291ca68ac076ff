package org.beltavex.services.workflow.runtime;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.protocol.client.CallClientFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engine home started with WSWFStart in its own JVM, with the Echo process deployed and its
 * records going to the MariaDB that .ci/mariadb starts.
 */
public class EngineTest {
    /**
     * Shared by all tests and set once in start().
     */
    static File home;
    static Process engine;
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        port = Homes.freePort();
        home = Homes.create("engine", 8080, port);
        String[] processes = { "Echo", "Order", "Approval" };
        for (int i = 0; i < processes.length; i++) {
            // Each archive holds the example's META-INF directory. The port overload of pack
            // rewrites localhost:8080 to localhost:<port> in .wsdl entries only.
            Homes.pack(new File(home, "deploy/" + processes[i] + ".bar"), new String[] { "engine/examples/" + processes[i] },
                new String[] { "META-INF" }, port);
        }
        // Homes.start tries to connect up to 100 times, 100 ms apart. If the engine never listens,
        // it destroys the process and throws with the text of engine.log.
        engine = Homes.start(home, port);
    }

    @AfterClass
    public static void stop() throws Exception {
        engine.destroy();
        // waitFor blocks until the destroyed process has exited, so the class finishes with the
        // engine gone.
        engine.waitFor();
    }

    public static Metaset call(String process, String body) {
        return CallClientFactory.CreatCallClientFactory().call("http://127.0.0.1:" + port + "/" + process,
            ContainerTest.envelope(body));
    }

    public static String returned(Metaset response, int i) {
        // filter yields the elements inside the reply wrapper, and i picks one by position. For
        // Echo, 0 is the echoed text and 1 is "echoed by Echo".
        return ((Metaset) response.filter(".\\Body\\*\\*").getChilds().get(i)).getValue();
    }

    static Connection db() throws Exception {
        Metaset conf = Metaset.create(new File(home, "conf/transaction.xml").getPath());
        // The JDBC URL, user and password come from the DBaddress, DBUser and DBPWD elements of
        // the copied config.
        return DriverManager.getConnection(conf.filter(".\\DBaddress").car().getValue(),
            conf.filter(".\\DBUser").car().getValue(), conf.filter(".\\DBPWD").car().getValue());
    }

    static int count(String sql) throws Exception {
        Connection c = db();
        ResultSet rs = c.createStatement().executeQuery(sql);
        // A count(*) query returns exactly one row, and next() moves onto it before getInt(1)
        // reads its first column.
        rs.next();
        int n = rs.getInt(1);
        c.close();
        return n;
    }

    static int instances(String type, String status) throws Exception {
        return count("select count(*) from workflowinstance where type='" + type + "' and status='" + status + "'");
    }

    /** Waits up to 5 seconds for the count of such instances to reach n. */
    static void awaitInstances(String type, String status, int n) throws Exception {
        // 50 rounds of 100 ms give at most 5 s. The final assertEquals fails if the count is short
        // of n or has gone past it.
        for (int i = 0; i < 50 && instances(type, status) < n; i++) {
            Thread.sleep(100);
        }
        assertEquals(n, instances(type, status));
    }

    static Metaset order(String op, String orderId, Metaset correlationSets) {
        // For example, order("start", "A1", null) builds <start><orderId>A1</orderId><item>item
        // A1</item></start>. Confirm and ship carry only the orderId.
        Metaset request = ContainerTest.envelope("<" + op + "><orderId>" + orderId + "</orderId>"
            + (op.equals("start") ? "<item>item " + orderId + "</item>" : "") + "</" + op + ">");
        if (correlationSets != null) {
            // Adds the CorrelationSets element returned by start to this request's Header, so the
            // message is matched to that order's instance.
            request.filter(".\\Header").car().add(correlationSets);
        }
        return CallClientFactory.CreatCallClientFactory().call("http://127.0.0.1:" + port + "/Order", request);
    }

    static Metaset approve(String customer, int amount) {
        return call("Approval", "<approve><customer>" + customer + "</customer><amount>" + amount + "</amount></approve>");
    }

    @Test
    public void echoAnswersEachRequestFromItsOwnInstance() throws Exception {
        // Earlier tests and earlier runs may leave completed Echo rows, so only the increase is
        // checked.
        int before = count("select count(*) from workflowinstance where type='Echo' and status='completed'");
        final Metaset[] answers = new Metaset[2];
        // Two Echo calls run at once. Each answer must carry its own text, which shows each
        // request got its own instance.
        Thread other = new Thread() {
            public void run() {
                answers[1] = call("Echo", "<echo><text>second</text></echo>");
            }
        };
        other.start();
        answers[0] = call("Echo", "<echo><text>first</text></echo>");
        other.join(10000);
        assertEquals("first", returned(answers[0], 0));
        assertEquals("echoed by Echo", returned(answers[0], 1));
        assertEquals("second", returned(answers[1], 0));
        // The rows may not yet be written when the replies arrive, so the count is polled for up
        // to 5 s.
        for (int i = 0; i < 50 && count("select count(*) from workflowinstance where type='Echo' and status='completed'") < before + 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(before + 2, count("select count(*) from workflowinstance where type='Echo' and status='completed'"));
        // receive, assign and reply of each instance
        assertEquals(3 * (before + 2), count("select count(*) from workflowactivity a join workflowinstance i"
            + " on a.instanceid=i.instanceid where i.type='Echo' and a.status='completed'"));
    }

    @Test
    public void servesTheProcessAndItsWsdl() throws Exception {
        // ?bpel serves the process definition itself, and ?wsdl serves the interface.
        InputStream in = new URL("http://127.0.0.1:" + port + "/Echo?bpel").openStream();
        String bpel = new String(in.readAllBytes(), "UTF-8");
        in.close();
        assertTrue(bpel, bpel.contains("<process name=\"Echo\""));
        in = new URL("http://127.0.0.1:" + port + "/Echo?wsdl").openStream();
        assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<portType name=\"EchoPortType\">"));
        in.close();
    }

    @Test
    public void orderInvokesEchoAndCorrelatesItsNextMessages() throws Exception {
        int completed = instances("Order", "completed"), terminated = instances("Order", "terminated");
        // Two orders are started before either is confirmed, so each later message must find its
        // instance among the two.
        Metaset a = order("start", "A1", null), b = order("start", "B2", null);
        assertEquals("A1", returned(a, 0));
        assertEquals("item A1", returned(a, 1)); // the answer of the Echo instance that start invoked
        assertEquals("item B2", returned(b, 1));
        Metaset csA = a.filter(".\\Header\\CorrelationSets").car(), csB = b.filter(".\\Header\\CorrelationSets").car();
        // B is confirmed before A. The correlation set, not the order of arrival, must pick the
        // instance.
        assertEquals("confirmed", returned(order("confirm", "B2", csB), 0));
        assertEquals("confirmed", returned(order("confirm", "A1", csA), 0));
        // the pick: A's ship message takes the message branch; B gets none and its alarm ends it
        assertEquals("shipped", returned(order("ship", "A1", csA), 0));
        // A completes through the message branch, and B must end terminated by its alarm within
        // the 5 s polling window.
        awaitInstances("Order", "completed", completed + 1);
        awaitInstances("Order", "terminated", terminated + 1);
    }

    @Test
    public void approvalChoosesItsPathByTheRequest() throws Exception {
        // An amount of 50 and one of 5000 must take different paths.
        Metaset small = approve("ann", 50), large = approve("bob", 5000);
        assertEquals("approved", returned(small, 0));
        assertEquals("three", returned(small, 1)); // the while ran its switch three times
        assertEquals("reserved", returned(small, 2));
        assertEquals("review", returned(large, 0));
        assertEquals("released", returned(large, 2)); // compensate ran the completed scope's handler
    }

    @Test
    public void aThrowIsCaughtByItsScopeOrEndsTheInstanceFaulted() throws Exception {
        int faulted = instances("Approval", "faulted");
        // An amount of -3 is answered "refused". The second request is still answered "approved",
        // yet one more Approval instance must end with status faulted.
        assertEquals("refused", returned(approve("ann", -3), 0));
        assertEquals("approved", returned(approve("unknown", 1), 0));
        awaitInstances("Approval", "faulted", faulted + 1);
    }

    /**
     * Turns each parameter into <p0>, <p1> and so on. & is escaped before <, so the & of a new
     * &lt; is not escaped again: "a<b" becomes "a&lt;b".
     */
    static Metaset manageRequest(String op, String[] params) {
        String body = "";
        for (int i = 0; i < params.length; i++) {
            body += "<p" + i + ">" + params[i].replace("&", "&amp;").replace("<", "&lt;") + "</p" + i + ">";
        }
        Metaset request = ContainerTest.envelope("<" + op + ">" + body + "</" + op + ">");
        // An empty ManageID element is added to the Header of every management request.
        request.filter(".\\Header").car().add(new Metaset("ManageID"));
        return request;
    }

    static String manage(String op, String... params) {
        Metaset response = CallClientFactory.CreatCallClientFactory().call("http://127.0.0.1:" + port + "/manage",
            manageRequest(op, params));
        // Reads the value of the first element inside the reply wrapper.
        return response.filter(".\\Body\\*\\*").car().getValue();
    }

    @Test
    public void managementReadsAndSetsPoolsAndReliableMessaging() throws Exception {
        // List answers start and end with '#' and use it between names, so a name can be found
        // with "#name#".
        assertEquals("#message#transport#", manage("getAllObjectPoolName"));
        assertEquals("#message#transport#workflow#", manage("getAllTPName"));
        assertEquals("200", manage("getTPMaxThread", "workflow"));
        assertEquals("SUCCESS", manage("setObjectPoolMaxSize", "transport", "out", "77"));
        assertEquals("77", manage("getObjectPoolMaxSize", "transport", "out"));
        // An unknown pool key, here "sideways", gives FAIL.
        assertEquals("FAIL", manage("getObjectPoolMaxSize", "transport", "sideways"));
        assertTrue(Long.parseLong(manage("getJVMMaxM", "2")) > 0);
        assertEquals("success", manage("setReplyPatternValuePoll", "false"));
        assertEquals("false", manage("getReplyPatternValuePoll"));
        // Sets polling back to true after the check, so other tests see the same value.
        assertEquals("success", manage("setReplyPatternValuePoll", "true"));
        assertEquals("success", manage("setGroupMaxIdleDuration", "60"));
        assertEquals("60", manage("getGroupMaxIdleDuration"));
    }

    /** WorkflowUpload's answer: its second and third parts are the process name and the archive. */
    static String upload(String name, byte[] bar) throws Exception {
        // Sends three multipart parts: the SOAP envelope, the process name as text/plain, then the
        // archive bytes. The raw reply text is returned.
        String boundary = "----upload";
        String soap = manageRequest("WorkflowUpload", new String[0]).toXML();
        HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/manage").openConnection();
        con.setDoOutput(true);
        // Unlike ContainerTest's multipart post, this boundary parameter is quoted.
        con.setRequestProperty("Content-Type", "multipart/related; type=\"text/xml\"; boundary=\"" + boundary + "\"");
        OutputStream out = con.getOutputStream();
        out.write(("--" + boundary + "\r\nContent-Type: text/xml\r\n\r\n" + soap + "\r\n--" + boundary
            + "\r\nContent-Type: text/plain\r\n\r\n" + name + "\r\n--" + boundary
            + "\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        // The archive is written as raw bytes between the part headers and the closing delimiter,
        // so binary content is not re-encoded.
        out.write(bar);
        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        return new String(con.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void managementUndeploysAndUploadsProcesses() throws Exception {
        // Undeploying Approval succeeds once. The second attempt must answer "fail" because
        // Approval is no longer deployed.
        assertEquals("success", manage("UnDeployInstance", "Approval"));
        assertFalse(manage("getDeployedInstances").contains("#Approval#"));
        assertEquals("fail", manage("UnDeployInstance", "Approval"));

        File bar = new File(home, "Approval-upload.bar");
        // Repacks Approval with the port rewrite so the test can upload it again, which leaves it
        // deployed for other tests.
        Homes.pack(bar, new String[] { "engine/examples/Approval" }, new String[] { "META-INF" }, port);
        assertTrue(upload("Approval", Files.readAllBytes(bar.toPath())).contains(">ok</WorkflowUploadReturn>"));
        // An archive that is not a zip must be refused with fail.
        assertTrue(upload("Broken", "not an archive".getBytes("UTF-8")).contains(">fail</WorkflowUploadReturn>"));
        assertTrue(manage("getDeployedInstances").contains("#Approval#"));
        assertEquals("approved", returned(approve("ann", 10), 0));

        assertTrue(manage("getBpel", "Echo").startsWith("<?xml"));
        // getWFWsdd must return the example's META-INF/service.xml with surrounding whitespace
        // trimmed.
        assertEquals(new String(Files.readAllBytes(new File("engine/examples/Echo/META-INF/service.xml").toPath()), "UTF-8").trim(),
            manage("getWFWsdd", "Echo"));
    }

    @Test
    public void managementListsTheRunningInstancesAndTheirActivities() throws Exception {
        Metaset started = order("start", "M1", null);
        Metaset cs = started.filter(".\\Header\\CorrelationSets").car();
        String active = manage("getActiveInstance", "Order");
        // The marker shows an Order instance waiting at receiveConfirm. at must be past 0 so a
        // "#Order~" can come before it.
        int at = active.indexOf("receiveConfirm`receive`");
        assertTrue(active, at > 0);
        // Takes the text after the last "#Order~" before the marker, up to the next '~'. In
        // "#Order~42~...receiveConfirm`receive`" the id is "42".
        String id = active.substring(active.lastIndexOf("#Order~", at) + 7, active.indexOf('~', active.lastIndexOf("#Order~", at) + 7));
        String activities = manage("getActivity", id);
        assertTrue(activities, activities.startsWith("receiveStart`receive`"));
        assertTrue(activities, activities.contains("invokeEcho`invoke`"));
        // Sends the remaining messages so the M1 instance can finish instead of staying active.
        order("confirm", "M1", cs);
        order("ship", "M1", cs);
    }

    @Test
    public void managementEditsTheConfigFile() throws Exception {
        String conf = manage("getConfigFile");
        assertTrue(conf.contains("WSWFConnector"));
        assertEquals("success", manage("setConfigFile", conf + "<!-- edited -->"));
        assertTrue(manage("getConfigFile").endsWith("<!-- edited -->"));
        assertTrue(new String(Files.readAllBytes(new File(home, "conf/server.conf").toPath()), "UTF-8").contains("<!-- edited -->"));
    }

    @Test
    public void anUnknownManagementOperationIsAnsweredWithAFault() throws Exception {
        assertEquals("soapenv:Server", ContainerTest.faultcode(ContainerTest.post("http://127.0.0.1:" + port + "/manage",
            "text/xml", manageRequest("noSuchOperation", new String[0]).toXML(), 5000)));
        // After the fault, the engine must still answer management calls and list Echo.
        assertTrue(manage("getDeployedInstances").contains("#Echo#"));
    }
}
