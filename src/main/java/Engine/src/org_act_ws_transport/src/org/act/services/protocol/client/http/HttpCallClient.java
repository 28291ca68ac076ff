/*
 * ICallClient whose invoke sends nothing and returns null.
 */
package Engine.src.org_act_ws_transport.src.org.act.services.protocol.client.http;

import org.beltavex.ICallClient;
import org.beltavex.Metaset;

public class HttpCallClient
    implements ICallClient
{

    @Override
    public Metaset invoke() {
        return null;
    }
}
