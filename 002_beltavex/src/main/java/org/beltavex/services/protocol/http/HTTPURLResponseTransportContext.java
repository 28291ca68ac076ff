package org.beltavex.services.protocol.http;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.IAttachment;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.thread.ThreadPoolRunnable;

public class HTTPURLResponseTransportContext implements
        ITransportContext.ResponseTransportContext {

    private String url = null;

    public HTTPURLResponseTransportContext(String url) {
        this.url = url;
    }

    public ThreadPoolRunnable getResponseHandler() {
        return null;
    }

    public void setContent(Metaset response) {

    }

    public void setAttachments(IAttachment[] attachments) {

    }

}
