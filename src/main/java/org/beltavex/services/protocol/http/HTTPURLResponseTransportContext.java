/*
 * Delivers a reply by opening a new HTTP connection to a given URL and posting the content as
 * UTF-8 XML, run as a pool task. setContent must be called before the task runs, since runIt
 * serializes the content with toXML. Only the Metaset content is sent.
 */
package org.beltavex.services.protocol.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IAttachment;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.thread.ThreadPoolRunnable;

/**
 * Sends its content in a POST of its own to a URL (a callback address) rather than on the
 * connection of a request.
 */
public class HTTPURLResponseTransportContext implements
        ITransportContext.ResponseTransportContext {

    private String url = null;
    private Metaset content = null;

    public HTTPURLResponseTransportContext(String url) {
        this.url = url;
    }

    public ThreadPoolRunnable getResponseHandler() {
        return new ThreadPoolRunnable() {
            public Object[] getInitData() {
                return null;
            }

            public void runIt(Object[] thData) {
                HttpURLConnection con = null;
                try {
                    con = (HttpURLConnection) new URL(url).openConnection();
                    // Enabling output makes HttpURLConnection send the body as a POST.
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
                    OutputStream out = con.getOutputStream();
                    try {
                        out.write(content.toXML().getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                    // Asking for the response code completes the exchange; the reply body is not
                    // read.
                    con.getResponseCode();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is released on success and on failure. IO errors are printed,
                    // not rethrown.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        };
    }

    public void setContent(Metaset response) {
        this.content = response;
    }

    public void setAttachments(IAttachment[] attachments) {

    }

}
