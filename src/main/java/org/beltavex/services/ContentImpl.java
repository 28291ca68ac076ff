/*
 * Turns a Metaset into an attachment. Its document text, encoded as UTF-8, becomes the body, and
 * text/xml UTF-8 is set both as a header and as the explicit content type.
 */
package org.beltavex.services;

import java.nio.charset.StandardCharsets;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.protocol.http.MimeHeaders;

/**
 * 附加体，为xml的对应的转换储存类
 * 
 *
 */
public class ContentImpl extends AttachmentImpl {

    public ContentImpl(Metaset in) {
        MimeHeaders mime = new MimeHeaders();
        mime.addHeader("Content-Type", "text/xml;charset=UTF-8");
        super.setContentType("text/xml;charset=UTF-8");
        super.setMimeHeaders(mime);
        super.setAttachment(in.toDocument().getBytes(StandardCharsets.UTF_8));
    }
}
