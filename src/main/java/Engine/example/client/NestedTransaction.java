package Engine.example.client;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.MetasetParser;
import org.beltavex.services.protocol.client.CallClientFactory;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.transaction.client.UserTransaction;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.workflow.runtime.WSWFRuntime;

/**
 * Runs the engine of the current home in this JVM (its coordinator is where UserTransaction
 * runs), then books a seat with Flight in a top-level transaction and a bed with Hotel in a
 * sub-transaction begun at the engine's own address (DeciderAddress), and confirms or cancels
 * the whole as the first argument says. With the bed "abort", Hotel votes abort.
 */
public class NestedTransaction {
    public static void main(String[] args) throws Exception {
        String decision = args.length > 0 ? args[0] : "confirm";
        String bed = args.length > 1 ? args[1] : "bed";
        WSWFRuntime runtime = new WSWFRuntime();
        runtime.start();
        try {
            UserTransaction ut = UserTransaction.newInstance();
            Context parent = ut.beginAtom();
            System.out.println(book("Flight", "seat", parent));
            UserTransaction sub = UserTransaction.newInstance();
            sub.setManagerUrl(System.getProperty("DeciderAddress"));
            Context child = sub.begin(parent);
            System.out.println(book("Hotel", bed, child));
            boolean confirmed = decision.equals("cancel") ? !ut.cancelTransaction() : ut.confirmAtomTransaction();
            System.out.println(ut.getTransactionId() + (confirmed ? " confirmed" : " cancelled"));
        } finally {
            Application.getRuntime().stop();
        }
    }

    static String book(String service, String item, Context context) {
        String address = System.getProperty("ParticipantAddress", "http://localhost:9080/") + service;
        Metaset request = MetasetParser.getInstance().parse(new java.io.ByteArrayInputStream(
            ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header/>"
                + "<soapenv:Body><book><item>" + item + "</item></book></soapenv:Body></soapenv:Envelope>").getBytes()));
        request.filter(".\\Header").car().add(context.toServiceSet());
        Metaset response = CallClientFactory.CreatCallClientFactory().call(address, request);
        return response.filter(".\\Body\\*\\*").car().getValue();
    }
}
