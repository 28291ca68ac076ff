package Engine.example.service;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

/**
 * The example Java service: each RPC operation takes the request envelope and returns the whole
 * response envelope, Header first. Both answers are computed at call time.
 */
public class Example {
    private int calls = 0;

    /** "Hello, world!" and how many times this operation has been called. */
    public Metaset hello(Metaset request) {
        int n;
        synchronized (this) {
            n = ++calls;
        }
        return response("hello", "Hello, world! (call " + n + ")");
    }

    /** The server's clock. */
    public Metaset time(Metaset request) {
        return response("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** The response envelope of an RPC operation that returns one string. */
    public static Metaset response(String op, String value) {
        Metaset envelope = new Metaset("soapenv", "Envelope");
        envelope.add(new Attribute(new QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
        envelope.add(new Attribute(new QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
        envelope.add(new Attribute(new QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
        envelope.add(new Metaset("soapenv", "Header"));
        Metaset body = new Metaset("soapenv", "Body");
        Metaset res = new Metaset(op + "Response");
        Metaset ret = new Metaset(op + "Return");
        ret.add(new Attribute(new QName("xsi", "type"), "xsd:string"));
        ret.setValue(value);
        res.add(ret);
        body.add(res);
        envelope.add(body);
        return envelope;
    }
}
