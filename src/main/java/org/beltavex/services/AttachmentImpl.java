/*
 * Holds one attachment body as a byte array, with optional MIME headers and a content type. The
 * body is given as a byte array or read in full from a stream. getAttachment turns a null body
 * into an empty array, and getAttachoutput copies the body into a new stream on every call. The
 * content type is either set directly or taken from the first Content-Type header, and is cached
 * once found.
 */
package org.beltavex.services;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.beltavex.services.protocol.http.MimeHeaders;

public class AttachmentImpl implements IAttachment {
    public static final int BUFFERSIZE = 4096;
    private long length = 0L;
    private MimeHeaders mimeHeaders = null;
    private ByteArrayOutputStream attachoutput = null;

    /**
     * 附加消息内容
     */
    private byte[] attach = null;

    private String contentType;

    /**
     * 默认构造
     */
    public AttachmentImpl() {
    }

    public AttachmentImpl(byte[] in, MimeHeaders heads) {
        this.attach = in;
        this.mimeHeaders = heads;
    }

    /**
     * 获取消息头
     */
    public MimeHeaders getMimeHeaders() throws IOException {
        return this.mimeHeaders;
    }

    /**
     * 指定消息头
     * 
     * @param mimeHeaders
     */
    public void setMimeHeaders(MimeHeaders mimeHeaders) {
        this.mimeHeaders = mimeHeaders;
    }

    /**
     * 封装消息体
     */
    @Override
    public void setAttachment(byte[] input) {
        this.attach = input;
    }

    /**
     * 从输入流中读取全部内容作为消息体
     */
    public void setAttachment(InputStream input) throws IOException {
        // content grows by one chunk per pass, and i is the number of bytes that pass read.
        byte[] content = new byte[0];
        byte[] temp = new byte[BUFFERSIZE];
        boolean flag = true;
        int i = 1;
        while (flag) {
            // Reads one byte at a time until BUFFERSIZE bytes or end of stream. For a 5000-byte
            // stream, the first pass ends with i=4096, the second reads 904 bytes, hits -1 and
            // stops, giving 5000 bytes. An empty stream leaves a zero-length body.
            for (i = 0; i < BUFFERSIZE; ++i) {
                int c = input.read();
                if (c == -1) {
                    flag = false;
                    break;
                }
                temp[i] = (byte) c;
            }
            // Reallocates and copies the whole body on every pass, so both the partial last chunk
            // and a full chunk are appended with the correct length.
            byte[] contenttemp = new byte[content.length + i];
            System.arraycopy(content, 0, contenttemp, 0, content.length);
            System.arraycopy(temp, 0, contenttemp, content.length, i);
            content = contenttemp;
        }
        this.attach = content;
    }

    @Override
    public ByteArrayOutputStream getAttachoutput() {
        // A fresh stream is built on each call, so writing to it never changes the stored body.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (attach != null) {
            try {
                output.write(attach);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return output;
    }

    @Override
    public byte[] getAttachment() {
        // The empty array is stored, so later calls return that same array instead of null.
        if (this.attach == null) {
            this.attach = new byte[0];
        }
        return this.attach;
    }

    @Override
    public String getContentType() {
        // A value set explicitly takes priority over the headers.
        if (this.contentType != null) {
            return this.contentType;
        } else {
            if (this.mimeHeaders != null) {
                // Only the first Content-Type value is used. With no such header, contentType
                // stays null and the headers are checked again on the next call.
                String[] header = this.mimeHeaders.getHeader("Content-Type");
                if (header.length != 0) {
                    this.contentType = header[0];
                } else {
                    this.contentType = null;
                }
            }
            return this.contentType;
        }
    }

    public void setContentType(String content) {
        this.contentType = content;
    }
}
