/*
 * Keeps the URL passed to its constructor in a private field beside ResponseTransportContext's
 * state.
 */
package Engine.src.org_act_ws_transport.src.org.act.services.protocol.http;

import org.beltavex.ResponseTransportContext;

public class HTTPURLResponseTransportContext
    extends ResponseTransportContext
{

    private String url;

    public HTTPURLResponseTransportContext(String url){
        this.url = url;
    }

}
