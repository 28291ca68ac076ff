package org.beltavex.services.workflow.runtime;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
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
    static File home;
    static Process engine;
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        port = Homes.freePort();
        home = Homes.create("engine", 8080, port);
        Homes.pack(new File(home, "deploy/Echo.bar"), new String[] { "engine/examples/Echo" }, new String[] { "META-INF" });
        engine = Homes.start(home, port);
    }

    @AfterClass
    public static void stop() throws Exception {
        engine.destroy();
        engine.waitFor();
    }

    static Metaset call(String process, String body) {
        return CallClientFactory.CreatCallClientFactory().call("http://127.0.0.1:" + port + "/" + process,
            ContainerTest.envelope(body));
    }

    static String returned(Metaset response, int i) {
        return ((Metaset) response.filter(".\\Body\\*\\*").getChilds().get(i)).getValue();
    }

    static Connection db() throws Exception {
        Metaset conf = Metaset.create(new File(home, "conf/transaction.xml").getPath());
        return DriverManager.getConnection(conf.filter(".\\DBaddress").car().getValue(),
            conf.filter(".\\DBUser").car().getValue(), conf.filter(".\\DBPWD").car().getValue());
    }

    static int count(String sql) throws Exception {
        Connection c = db();
        ResultSet rs = c.createStatement().executeQuery(sql);
        rs.next();
        int n = rs.getInt(1);
        c.close();
        return n;
    }

    @Test
    public void echoAnswersEachRequestFromItsOwnInstance() throws Exception {
        int before = count("select count(*) from workflowinstance where type='Echo' and status='completed'");
        final Metaset[] answers = new Metaset[2];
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
        InputStream in = new URL("http://127.0.0.1:" + port + "/Echo?bpel").openStream();
        String bpel = new String(in.readAllBytes(), "UTF-8");
        in.close();
        assertTrue(bpel, bpel.contains("<process name=\"Echo\""));
        in = new URL("http://127.0.0.1:" + port + "/Echo?wsdl").openStream();
        assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<portType name=\"EchoPortType\">"));
        in.close();
    }
}
