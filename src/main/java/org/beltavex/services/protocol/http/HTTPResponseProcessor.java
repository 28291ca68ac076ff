/*
 * Writes a reply to the client as a hand-built HTTP/1.1 message on the response output stream, run
 * as a pool task through runIt. writeToClient picks one of two writers from the context's
 * attachments. One sends a single XML body with its byte length. The other sends a
 * multipart/related body whose total length is summed through MimePartOutputStream before any byte
 * goes out. Both writers close the stream and then the context's socket; on an IOException the
 * trace is printed and the socket is closed.
 */
package org.beltavex.services.protocol.http;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.beltavex.services.IAttachment;
import org.beltavex.services.thread.ThreadPoolRunnable;

public class HTTPResponseProcessor implements ThreadPoolRunnable {

    private HTTPTransportContext.HTTPResponseContext responseContext = null;

    public HTTPResponseProcessor(
            HTTPTransportContext.HTTPResponseContext responseContext) {
        super();
        this.responseContext = responseContext;
    }

    /**
     * Returns null; runIt ignores its argument and uses only the context given to the constructor.
     */
    public Object[] getInitData() {
        return null;
    }

    public void runIt(Object[] thData) {
        writeToClient(this.responseContext);
    }

    private void writeToClient(
            HTTPTransportContext.HTTPResponseContext resContext) {
        HTTPTransportContext.HTTPResponseContext context = resContext;
        // A null attachments array selects the single-body writer. An empty array still goes
        // through the multipart writer, which then sends the content as its only part.
        if (context.getAttachments() != null)
            try {
                wirteToClinetWithAttach(context);
            } catch (IOException e) {
                e.printStackTrace();
                closeSocket(context);
            }
        else
            try {
                writetoClinetWithoutAttach(context);
            } catch (IOException e) {
                e.printStackTrace();
                closeSocket(context);
            }
    }

    /**
     * Any exception from close is swallowed, so error handling in writeToClient ends here without
     * a second exception.
     */
    private void closeSocket(HTTPTransportContext.HTTPResponseContext context) {
        try {
            context.getSocket().close();
        } catch (Exception ignored) {
        }
    }

    private void writetoClinetWithoutAttach(
            HTTPTransportContext.HTTPResponseContext context)
            throws IOException {
        HttpResponseMessageContext response = (HttpResponseMessageContext) context
                .getHttpServletResponse();
        // The content type is fixed to UTF-8 XML whatever the bytes of the content are.
        response.setContentType("text/xml;charset=UTF-8");
        byte[] resContent = context.getContent().getAttachment();
        response.getMimeHeaders();
        int resStatus = response.getStatus();
        String httpCode = null;

        // Only 500 and 404 get their own status lines; any other status, for example 400 or 302,
        // is sent as "200 OK".
        if (resStatus == HttpServletResponse.SC_INTERNAL_SERVER_ERROR)
            httpCode = "500 Internal Server Error";
        else if (resStatus == HttpServletResponse.SC_NOT_FOUND)
            httpCode = "404 Not Found";
        else
            httpCode = "200 OK";

        // Headers go straight into the response stream: status line, Content-Type, Content-Length,
        // then the empty line that ends the header block. getBytes uses the platform default
        // charset, which matches ASCII for these header texts.
        OutputStream out = response.getOutputStream();
        out.write(new StringBuffer("HTTP/1.1 ").append(httpCode)
                .append("\r\n").toString().getBytes());

        out.write(new StringBuffer("Content-Type: ").append(
                response.getContentType()).append("\r\n").toString()
                .getBytes());

        // The length is the byte count of the body, so a 120-byte XML body gives "Content-Length:
        // 120".
        out.write(new StringBuffer("Content-Length: ").append(
                resContent.length).append("\r\n").toString().getBytes());

        out.write("\r\n".getBytes());

        out.write(resContent);
        out.flush();
        out.close();
        // The socket is closed after the stream, so each connection carries exactly one reply.
        context.getSocket().close();
    }

    private void wirteToClinetWithAttach(
            HTTPTransportContext.HTTPResponseContext context)
            throws IOException {
        IAttachment[] attach = context.getAttachments();
        // The boundary is made per response from the current time in milliseconds. It appears both
        // in the Content-Type header and in the MimePartOutputStream, so the header and the part
        // separators agree.
        String separator = new StringBuffer("----ThisisSeaprator").append(
                System.currentTimeMillis()).toString();
        HttpResponseMessageContext response = (HttpResponseMessageContext) context
                .getHttpServletResponse();

        response
                .setContentType(new StringBuffer("multipart/related; boundary=\"")
                        .append(separator).append("\";")
                        .append("type=\"text/xml\"").toString());

        int resStatus = response.getStatus();
        String httpCode = null;
        if (resStatus == HttpServletResponse.SC_INTERNAL_SERVER_ERROR)
            httpCode = "500 Internal Server Error";
        else if (resStatus == HttpServletResponse.SC_NOT_FOUND)
            httpCode = "404 Not Found";
        else
            httpCode = "200 OK";

        OutputStream out = null;
        try {
            // The exception is rethrown so that writeToClient closes the socket.
            out = context.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        MimePartOutputStream output = new MimePartOutputStream(out, separator);
        // The length must be known before the header is written. It is summed from the same
        // MimePartOutputStream helpers that will write the parts: the main content, each
        // attachment, then the closing tag. For example, parts of 300 and 500 bytes and a 40-byte
        // close tag give Content-Length 840.
        int length = 0;
        length = MimePartOutputStream.getPartOutPutLength(context.getContent(),
                separator)
                + length;
        for (int i = 0; i < attach.length; i++) {
            length = MimePartOutputStream.getPartOutPutLength(attach[i],
                    separator)
                    + length;
        }
        length = MimePartOutputStream.getCloseTagLength(separator) + length;
        out.write(new StringBuffer("HTTP/1.1 ").append(httpCode)
                .append("\r\n").toString().getBytes());
        out.write(new StringBuffer("Content-Type: ").append(
                response.getContentType()).append("\r\n").toString()
                .getBytes());
        out.write(new StringBuffer("Content-Length: ").append(length)
                .append("\r\n").toString().getBytes());
        out.write("User-Agent: Xservices 1.0\r\n".getBytes());
        out.write("\r\n".getBytes());
        // Parts are written in the order their lengths were counted: content first, then
        // attachments in array order, then the close tag.
        output.writePart(context.getContent());
        for (int j = 0; j < attach.length; j++) {
            output.writePart(attach[j]);
        }
        output.writeCloseTag();
        out.flush();
        out.close();
        context.getSocket().close();

    }

}
