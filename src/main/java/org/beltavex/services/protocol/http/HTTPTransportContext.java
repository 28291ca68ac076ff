/*
 * Carries the transport state of one HTTP exchange: the socket, a path, and two nested contexts.
 * HTTPRequestContext holds the parsed MIME headers and the raw body stream. On first use it reads
 * the body either as one XML document or, when the Content-Type names a boundary, as MIME parts.
 * HTTPResponseContext gathers the reply content, attachments and socket, and hands itself to an
 * HTTPResponseProcessor that writes the reply back to the client.
 */
package org.beltavex.services.protocol.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletResponse;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.MetasetParser;
import org.beltavex.services.ATransportContext;
import org.beltavex.services.AttachmentImpl;
import org.beltavex.services.ContentImpl;
import org.beltavex.services.IAttachment;
import org.beltavex.services.ITransportContext;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.thread.ThreadPoolRunnable;

public class HTTPTransportContext extends ATransportContext {

    /**
     * Set by setPath and returned by getPath; nothing in this class reads it otherwise.
     */
    private String path = null;

    private Socket socket = null;

    public Socket getSocket() {
        return socket;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public String getTransportProtocolName() {
        return "http";
    }

    public String getPath() {

        return path;
    }

    public void setPath(String serviceName) {
        this.path = serviceName;
    }

    public static class HTTPRequestContext implements
            ITransportContext.RequestTransportContext {

        private String boundaryString = null;

        private Metaset content = null;

        /**
         * Parts of a multipart body, in the order readPart returns them. For a body without a
         * boundary it stays empty.
         */
        private List contentlist = new LinkedList();


        private MimeHeaders mHeaders = null;

        /**
         * Package-visible so that HTTPRequestInputStream reads it directly at each call; replaced
         * by setInputStream.
         */
        InputStream innerIS = null;

        public HTTPRequestContext(MimeHeaders mimeheads, InputStream input) {
            this.mHeaders = mimeheads;
            this.innerIS = input;
        }

        public HTTPRequestContext() {

        }

        /**
         * getData parses only while content is null, so later calls return the same Metaset
         * without reading the stream again.
         */
        public Metaset getContent() throws IOException {
            this.content = getData();
            return content;
        }

        public String getHeader(String name) {
            if (this.mHeaders == null)
                return null;
            // When a name has several values, only the first is returned.
            if (this.mHeaders.getHeader(name) == null)
                return null;
            return this.mHeaders.getHeader(name)[0];
        }

        public Enumeration getHeaders(String name) {
            // Returns null when no headers are set, but an empty enumeration when headers exist
            // and the name is absent.
            if (this.mHeaders == null)
                return null;
            Vector v = new Vector();
            String[] values = this.mHeaders.getHeader(name);
            if (values != null)
                v.addAll(Arrays.asList(values));
            return v.elements();
        }

        public Enumeration getHeaderNames() {
            if (this.mHeaders == null)
                return null;
            Vector v = new Vector();
            Iterator i = this.mHeaders.getAllHeaders();
            while (i.hasNext()) {
                v.add(((MimeHeader) i.next()).getName());
            }
            return v.elements();
        }

        public void setMimeHeaders(MimeHeaders headers) {
            this.mHeaders = headers;
        }

        public void setInputStream(InputStream ins) {
            this.innerIS = ins;
        }

        public ServletInputStream getInputStream() throws IOException {
            // Each call makes a new wrapper, yet all wrappers read the same innerIS, so bytes
            // consumed through one are gone for the others.
            return new HTTPRequestInputStream(this);
        }

        private Metaset getData() throws IOException {
            if (this.content == null) {
                // The format is chosen from the first Content-Type value only. Without one,
                // nothing is read and content stays null.
                Enumeration headlist = getHeaders("Content-Type");
                int index = -1;
                String head = null;
                if (headlist.hasMoreElements()) {
                    head = (String) headlist.nextElement();
                    index = head.indexOf("boundary");
                    switch (index) {
                    // With no boundary, the whole body is buffered according to Content-Length and
                    // parsed as one XML Metaset.
                    case -1: {
                        this.boundaryString = null;
                        content = MetasetParser.getInstance().parse(
                                new ByteArrayInputStream(getContent(
                                        getInputStream()).toByteArray()));
                    }
                        break;
                    default: {
                        // multipart body: the first part is the message, the rest are attachments
                        head = head.substring(index);
                        // Trace for the value multipart/related; boundary="abc"; type="text/xml":
                        // head becomes boundary="abc"; ..., the first quote-delimited token is
                        // boundary=, which is empty after '=', so the next token, abc, is used.
                        // For boundary=abc; type=x the text after '=' is cut at ';', which also
                        // gives abc.
                        StringTokenizer token = new StringTokenizer(head, "\"");
                        String str = token.nextToken();
                        str = str.substring(str.indexOf('=') + 1).trim();
                        if (str.length() == 0) {
                            str = token.nextToken();
                        } else {
                            str = new StringTokenizer(str, ";").nextToken().trim();
                        }
                        this.boundaryString = str;
                        MimePartInputStream mimeInput = new MimePartInputStream(
                                getInputStream(), this.boundaryString);
                        // get(0) requires readPart to return at least one part.
                        this.contentlist = mimeInput.readPart();
                        byte[] biIn = ((IAttachment) contentlist.get(0))
                                .getAttachment();
                        ByteArrayInputStream binput = new ByteArrayInputStream(
                                biIn);
                        this.content = MetasetParser.getInstance()
                                .parse(binput);
                    }
                        break;
                    }
                }
            }
            return content;
        }

        /**
         * Buffers the body in memory. Without Content-Length it reads byte by byte to end of
         * stream. Otherwise it reads exactly that many bytes, in chunks of at most 2048. A
         * non-numeric or negative length raises IOException, and a stream that ends early raises
         * EOFException. For example, a length of 5000 reads 2048, 2048, then min(2048, 904) = 904.
         */
        protected ByteArrayOutputStream getContent(InputStream in)
                throws IOException {
            String cl = getHeader("Content-Length");
            int contentLength = 0;
            ByteArrayOutputStream attachoutput = new ByteArrayOutputStream();
            if (cl == null) {
                int c;
                c = in.read();
                while (c != -1) {
                    attachoutput.write(c);
                    c = in.read();
                }
                return attachoutput;
            }
            try {
                contentLength = Integer.parseInt(cl.trim());
            } catch (NumberFormatException e) {
                throw new IOException("Invalid Content-Length: " + cl);
            }
            if (contentLength < 0) {
                throw new IOException("Invalid Content-Length: " + cl);
            }
            byte[] buf = new byte[2048];
            int count = 0;
            int i = 0;

            // The times are used only by the debug print below.
            long t1 = System.currentTimeMillis();

            while (count < contentLength) {
                i = in.read(buf, 0, Math.min(buf.length, contentLength - count));
                if (i == -1) {
                    throw new EOFException(
                            "Unexpected end of stream before Content-Length was reached");
                }
                attachoutput.write(buf, 0, i);
                count += i;
            }
            long t2 = System.currentTimeMillis();

            if (Application.isDebug()) {
                System.out
                        .println(new StringBuffer(
                                "通讯阶段报文处理时间是 Process time:")
                                .append(t2 - t1).toString());
                System.out.println(new StringBuffer(
                        "AttachmentImpl.getContent()").append(contentLength)
                        .toString());
            }

            return attachoutput;
        }

        /**
         * Forces parsing first, since only the multipart path of getData fills contentlist. The
         * result holds list entries 1 to n-1, so three parts give an array of two, and a body
         * without a boundary or with a single part gives an empty array.
         */
        public IAttachment[] getAttachments() throws IOException {
            if (this.content == null) {
                this.content = getContent();
            }
            IAttachment[] attachment;
            if (this.contentlist.size() <= 1) {
                attachment = new AttachmentImpl[0];
            } else {
                // The array's runtime type is AttachmentImpl[], so each stored part must be an
                // AttachmentImpl or the store fails.
                attachment = new AttachmentImpl[this.contentlist.size() - 1];
            }
            for (int i = 1; i < this.contentlist.size(); i++)
                attachment[i - 1] = (IAttachment) contentlist.get(i);
            return attachment;
        }

    }

    public static class HTTPResponseContext implements
            ITransportContext.ResponseTransportContext {

        private HttpServletResponse httpServletResponse = null;

        private Metaset content = null;

        /**
         * The form of the reply that HTTPResponseProcessor sends; both setContent overloads set
         * it.
         */
        private IAttachment cont = null;

        /**
         * HTTPResponseProcessor treats null as a single-body reply and any array, even an empty
         * one, as multipart.
         */
        private IAttachment[] attachments = null;

        private Socket socket = null;

        public Socket getSocket() {
            return socket;
        }

        public void setSocket(Socket socket) {
            this.socket = socket;
        }

        public HTTPResponseContext(HttpServletResponse httpServletResponse) {

            this.httpServletResponse = httpServletResponse;
        }

        public HttpServletResponse getHttpServletResponse() {
            return httpServletResponse;
        }

        public void setHttpServletResponse(
                HttpServletResponse httpServletResponse) {
            this.httpServletResponse = httpServletResponse;
        }

        public OutputStream getOutputStream() throws IOException {
            return this.httpServletResponse.getOutputStream();
        }

        /**
         * Each call creates a new processor bound to this context.
         */
        public ThreadPoolRunnable getResponseHandler() {
            return new HTTPResponseProcessor(this);
        }

        /**
         * Gives each direct child of the node returned by filter(".\\Header") the namespace of the
         * response root, then wraps the whole response in a ContentImpl for sending. Deeper
         * descendants keep their own namespaces.
         */
        public void setContent(Metaset response) {
            this.content = response;
            String prix = response.getNamespace();
            Metaset set = response.filter(".\\Header");
            if (set != null) {
                Iterator iter = set.getChilds().iterator();
                while (iter.hasNext()) {
                    Metaset element = (Metaset) iter.next();
                    element.setNamespace(prix);
                }

            }

            this.cont = new ContentImpl(response);
        }

        /**
         * Sets the namespace on an element and then, depth first, on every descendant.
         */
        private void travese(Metaset element, String prix) {
            element.setNamespace(prix);
            Iterator iter = element.getChilds().iterator();
            while (iter.hasNext()) {
                Metaset ele = (Metaset) iter.next();
                travese(ele, prix);
            }
        }

        public IAttachment getContent() {
            return this.cont;
        }

        /**
         * Replaces only the wrapped form; the Metaset field keeps its earlier value.
         */
        public void setContent(IAttachment cont) {
            this.cont = cont;
        }

        public void setAttachments(IAttachment[] attachments) {
            this.attachments = attachments;
        }

        public IAttachment[] getAttachments() {
            return this.attachments;
        }

    }

}
