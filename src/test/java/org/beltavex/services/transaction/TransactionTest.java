/*
 * Runs BTP transaction scenarios end to end. An engine process runs the Trip process, and a
 * container process hosts Flight and Hotel, both built from RecordingReservation; an engine inside
 * this JVM serves the tests that drive UserTransaction directly. Each scenario checks which hooks
 * each participant ran, through the calls operation that also clears them, and the Trip runs also
 * check the status rows written to the database. Both processes start once for the class and are
 * destroyed after it; the local engine starts on first use and is stopped after the class.
 */
package org.beltavex.services.transaction;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.protocol.client.CallClientFactory;
import org.beltavex.services.transaction.client.UserTransaction;
import org.beltavex.services.transaction.exception.TxException;
import org.beltavex.services.transaction.messages.Begin;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.Qualifier;
import org.beltavex.services.transaction.util.MessageUtil;
import org.beltavex.services.workflow.runtime.ContainerTest;
import org.beltavex.services.workflow.runtime.EngineTest;
import org.beltavex.services.workflow.runtime.Homes;
import org.beltavex.services.workflow.runtime.WSWFRuntime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engine with the Trip process and the container with two recording participants, Flight
 * and Hotel, each started in its own JVM; records go to the MariaDB of .ci/mariadb.
 */
public class TransactionTest {
    /**
     * Source tree holding the Flight and Hotel WSDL files copied into each service.
     */
    static final String RESERVATION = "src/main/java/Engine/example/reservation";
    static File engineHome, containerHome;
    static Process engine, container;
    static int enginePort, containerPort;

    @BeforeClass
    public static void start() throws Exception {
        enginePort = Homes.freePort();
        containerPort = Homes.freePort();
        engineHome = Homes.create("engine", 8080, enginePort);
        containerHome = Homes.create("container", 9080, containerPort);
        // Read as pairs, old text then new, so the Trip process's 9080 and 8080 addresses point at
        // the free ports picked for this run.
        String[] replace = { "localhost:9080", "localhost:" + containerPort, "localhost:8080", "localhost:" + enginePort };
        Homes.pack(new File(engineHome, "deploy/Trip.bar"), new String[] { "engine/examples/Trip" }, new String[] { "META-INF" }, replace);
        String[] services = { "Flight", "Hotel" };
        for (int i = 0; i < services.length; i++) {
            File meta = new File(containerHome, services[i] + "/META-INF");
            meta.mkdirs();
            Files.copy(new File(RESERVATION + "/" + services[i] + "/META-INF/" + services[i] + ".wsdl").toPath(),
                new File(meta, services[i] + ".wsdl").toPath());
            // Written in the shape deployServices reads: name, rpc style, implementation class and
            // WSDL path as attributes, book with one string parameter, and calls with none.
            Files.write(new File(meta, "service.xml").toPath(), ("<service name=\"" + services[i] + "\" style=\"rpc\""
                + " class=\"org.beltavex.services.transaction.RecordingReservation\" wsdl=\"META-INF/" + services[i] + ".wsdl\">"
                + "<operation name=\"book\" returnType=\"xsd:string\"><parameter type=\"xsd:string\"/></operation>"
                + "<operation name=\"calls\" returnType=\"xsd:string\"/></service>").getBytes("UTF-8"));
            // Each archive carries its own copy of RecordingReservation, so each service's loader
            // gives it separate static state, and Flight and Hotel keep separate hook records and
            // votes.
            Homes.pack(new File(containerHome, "deploy/" + services[i] + ".wsar"),
                new String[] { "target/test-classes", new File(containerHome, services[i]).getPath() },
                new String[] { "org/beltavex/services/transaction/RecordingReservation.class", "META-INF" });
        }
        container = Homes.start(containerHome, containerPort);
        engine = Homes.start(engineHome, enginePort);
    }

    @AfterClass
    public static void stop() throws Exception {
        // Both are destroyed before either is awaited, so they shut down at the same time.
        engine.destroy();
        container.destroy();
        engine.waitFor();
        container.waitFor();
    }

    /**
     * Sends item and decision to the engine's Trip process; the tests read the answer's returned
     * values as the txid, the outcome and the booking answer.
     */
    static Metaset trip(String item, String decision) {
        return CallClientFactory.CreatCallClientFactory().call("http://127.0.0.1:" + enginePort + "/Trip",
            ContainerTest.envelope("<trip><item>" + item + "</item><decision>" + decision + "</decision></trip>"));
    }

    static Metaset book(String service, String item, Context context) {
        Metaset request = ContainerTest.envelope("<book><item>" + item + "</item></book>");
        // The context in the Header ties the booking to that transaction; the service then records
        // enrolled.
        request.filter(".\\Header").car().add(context.toServiceSet());
        return CallClientFactory.CreatCallClientFactory().call("http://127.0.0.1:" + containerPort + "/" + service, request);
    }

    /** The hooks that the service's participants ran since the last call. */
    static String calls(String service) {
        // Because calls() clears the record on each read, each scenario sees only the hooks run
        // since the previous read.
        return EngineTest.returned(CallClientFactory.CreatCallClientFactory().call(
            "http://127.0.0.1:" + containerPort + "/" + service, ContainerTest.envelope("<calls/>")), 0);
    }

    /** The superiortable row's status, then each inferiortable row's status. */
    static String rows(String txid) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/beltavex", "beltavex", "beltavex");
        Statement st = c.createStatement();
        String result = "";
        // Columns 2 and 3 are true when the times are in order; false or NULL makes getBoolean
        // false and appends (times?). A confirmed transaction with two inferiors gives
        // "Confirmed:Confirmed;Confirmed;".
        ResultSet rs = st.executeQuery("select status, starttime <= stoptime, confirmtime_b <= confirmtime_e from superiortable where txid='" + txid + "'");
        while (rs.next()) {
            result += rs.getString(1) + (rs.getBoolean(2) && rs.getBoolean(3) ? "" : "(times?)") + ":";
        }
        // Inferior rows are ordered by inferiorId, so the order of the result is fixed.
        rs = st.executeQuery("select status from inferiortable where txid='" + txid + "' order by inferiorId");
        while (rs.next()) {
            result += rs.getString(1) + ";";
        }
        c.close();
        return result;
    }

    @Test
    public void twoParticipantsConfirmInTwoPhases() throws Exception {
        Metaset answer = trip("room", "confirm");
        String txid = EngineTest.returned(answer, 0);
        assertEquals("confirmed", EngineTest.returned(answer, 1));
        assertEquals("booked room", EngineTest.returned(answer, 2));
        // With two participants the coordinator runs two phases, prepare and then confirm, on
        // each.
        assertEquals("enrolled;prepare;confirm;", calls("Flight"));
        assertEquals("enrolled;prepare;confirm;", calls("Hotel"));
        assertEquals("Confirmed:Confirmed;Confirmed;", rows(txid));
        // The engine also logs the transaction to db/transaction/txInformation.log under its home.
        assertTrue(new String(Files.readAllBytes(new File(engineHome, "db/transaction/txInformation.log").toPath()), "UTF-8")
            .contains(txid));
    }

    @Test
    public void cancelCancelsBothParticipants() throws Exception {
        Metaset answer = trip("room", "cancel");
        assertEquals("cancelled", EngineTest.returned(answer, 1));
        assertEquals("enrolled;cancel;", calls("Flight"));
        assertEquals("enrolled;cancel;", calls("Hotel"));
        assertEquals("Cancelled:Cancelled;Cancelled;", rows(EngineTest.returned(answer, 0)));
    }

    @Test
    public void anAbortVoteCancelsTheWholeTransaction() throws Exception {
        // Both participants book "abort" and so vote 1 in prepare; only the ending is checked, so
        // the test does not depend on whether a prepare ran before the cancel.
        Metaset answer = trip("abort", "confirm");
        assertEquals("cancelled", EngineTest.returned(answer, 1));
        assertTrue(calls("Flight").endsWith("cancel;"));
        assertTrue(calls("Hotel").endsWith("cancel;"));
        assertTrue(rows(EngineTest.returned(answer, 0)).startsWith("Cancelled:"));
    }

    @Test
    public void requestsThatCannotBeServedAreAnsweredWithFaults() throws Exception {
        // An enrol for a transaction id the Decider does not know is answered with a BTP fault
        // inside the header.
        String enrol = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:btp=\"urn:oasis:names:tc:BTP:1.0:core\">"
            + "<soapenv:Header><TransactionID>none</TransactionID><btp:message><btp:enrol/></btp:message></soapenv:Header>"
            + "<soapenv:Body><messages>enrol</messages></soapenv:Body></soapenv:Envelope>";
        Metaset answer = ContainerTest.post("http://127.0.0.1:" + enginePort + "/Decider", "text/xml", enrol, 5000);
        assertNotNull(answer.toXML(), answer.filter(".\\Header\\message\\fault"));
        // A booking of "broken" throws inside the service and comes back as a soapenv:Server
        // fault.
        assertEquals("soapenv:Server", ContainerTest.faultcode(ContainerTest.post("http://127.0.0.1:" + containerPort + "/Flight",
            "text/xml", ContainerTest.envelope("<book><item>broken</item></book>").toXML(), 5000)));
    }

    @Test
    public void aParsedMessageKeepsItsQualifiers() throws Exception {
        // A Begin with a time limit, an inferior timeout and a custom qualifier is written out by
        // toString() and parsed back; each value must survive the trip.
        Begin begin = new Begin();
        begin.setTransactionTimelimit(30);
        begin.setInferiorTimeout(20, Message.TYPE_CONFIRM);
        begin.setInferiorName("flight");
        Qualifier custom = new Qualifier("btpq:custom");
        custom.setMustBeUnderstood(false);
        custom.setToBePropagated(true);
        custom.setContent("text");
        begin.addQualifier(custom);
        Message parsed = MessageUtil.parseMessage(begin.toString());
        assertEquals(30, parsed.getTransactionTimelimit());
        assertEquals("confirm", parsed.getInferiorTimeoutDecision());
        assertEquals("flight", parsed.getInferiorName());
        // The qualifier is looked up by its local name, without the btpq prefix.
        assertEquals(custom.toXml().toString(), parsed.getQualifier("custom").toXml().toString());
    }

    static WSWFRuntime local;
    static int localPort;

    /**
     * An engine in this JVM: a coordinator lives where UserTransaction runs, and its
     * participants enrol with it at its DeciderAddress.
     */
    static void startLocalEngine() throws Exception {
        // One local engine serves every test of the class that needs it; stopLocalEngine stops it
        // after them.
        if (local != null) {
            return;
        }
        localPort = Homes.freePort();
        File home = Homes.create("engine", 8080, localPort);
        // what WSWFStart reads from the home's conf/transaction.xml, which is relative to its own
        // working directory
        System.setProperty("DeciderAddress", "http://localhost:" + localPort + "/");
        // Database settings for the local engine's transaction records.
        System.setProperty("DBaddress", "jdbc:mysql://127.0.0.1:3306/beltavex");
        System.setProperty("DBUser", "beltavex");
        System.setProperty("DBPWD", "beltavex");
        local = Homes.startHere(home);
    }

    @AfterClass
    public static void stopLocalEngine() throws Exception {
        if (local != null) {
            local.stop();
        }
    }

    @Test
    public void userTransactionUsedDirectlyConfirmsOnePhaseAndCancels() throws Exception {
        startLocalEngine();
        UserTransaction ut = UserTransaction.newInstance();
        Context context = ut.beginAtom();
        assertEquals("booked seat", EngineTest.returned(book("Flight", "seat", context), 0));
        // A single participant gets a one-phase confirm: enrolled, then confirm_one_phase, with no
        // prepare.
        assertTrue(ut.confirmAtomTransaction());
        assertEquals("enrolled;confirm_one_phase;", calls("Flight"));

        ut = UserTransaction.newInstance();
        context = ut.beginAtom();
        book("Hotel", "bed", context);
        book("Flight", "seat", context);
        // Cancelling with two participants sends cancel to each, with no prepare.
        ut.cancelTransaction();
        assertEquals("enrolled;cancel;", calls("Hotel"));
        assertEquals("enrolled;cancel;", calls("Flight"));

        ut = UserTransaction.newInstance();
        // Booking "hazard" makes the participant's one-phase confirm throw, and that must surface
        // here as TxException.
        book("Flight", "hazard", ut.beginAtom());
        try {
            ut.confirmAtomTransaction();
            fail("a one-phase confirm that failed was taken as confirmed");
        } catch (TxException hazard) {
        }
        // The hook is recorded before the participant throws, so it still shows.
        assertEquals("enrolled;confirm_one_phase;", calls("Flight"));
    }

    /**
     * A top-level transaction with Flight as its participant and a sub-transaction, begun at the
     * local engine's own address, with Hotel as its participant.
     */
    static UserTransaction nested(String hotelItem) throws Exception {
        startLocalEngine();
        UserTransaction ut = UserTransaction.newInstance();
        Context parent = ut.beginAtom();
        // Each booking resets the participant's abort and hazard flags, so "seat" votes yes
        // whatever an earlier test booked.
        book("Flight", "seat", parent);
        UserTransaction sub = UserTransaction.newInstance();
        // The sub-transaction's coordinator is the local engine itself.
        sub.setManagerUrl("http://localhost:" + localPort + "/");
        Context child = sub.begin(parent);
        // The child context must name its own superior, not the parent's.
        assertFalse(child.getSuperiorIdentifier().equals(parent.getSuperiorIdentifier()));
        book("Hotel", hotelItem, child);
        return ut;
    }

    @Test
    public void aNestedTransactionConfirmsItsParticipantThroughItsParent() throws Exception {
        // Unlike the single-participant case, Flight now goes through prepare and confirm, and
        // Hotel is reached through the sub-transaction.
        assertTrue(nested("bed").confirmAtomTransaction());
        assertEquals("enrolled;prepare;confirm;", calls("Flight"));
        assertEquals("enrolled;prepare;confirm;", calls("Hotel"));
    }

    @Test
    public void aNestedTransactionIsCancelledWithItsParent() throws Exception {
        // Cancelling the parent also reaches Hotel, which was booked only under the child context.
        nested("bed").cancelTransaction();
        assertEquals("enrolled;cancel;", calls("Flight"));
        assertEquals("enrolled;cancel;", calls("Hotel"));
    }

    @Test
    public void anAbortVoteInsideTheSubTransactionCancelsTheWhole() throws Exception {
        // Hotel's abort vote makes the whole confirm return false; Hotel shows its prepare
        // followed by cancel.
        assertFalse(nested("abort").confirmAtomTransaction());
        assertTrue(calls("Flight").endsWith("cancel;"));
        assertTrue(calls("Hotel").endsWith("prepare;cancel;"));
    }
}
