/*
 * Checks reading an HTTP request head: the request line, then headers up to the blank line,
 * leaving the body unread in the stream.
 */
package org.beltavex.services.protocol.http;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class MimeDataUtilTest {

    @Test
    public void readsHeadersAndLeavesTheBody() throws Exception {
        InputStream in = new ByteArrayInputStream(("POST /Example HTTP/1.1\r\n"
            + "Host: localhost\r\nContent-type: text/xml\r\nContent-Length: 4\r\nX-A: 1\r\nx-a: 2\r\n\r\nbody").getBytes());
        assertEquals("POST /Example HTTP/1.1", MimeDataUtil.readLine(in));
        MimeHeaders headers = MimeDataUtil.getMimeHeaders(in);
        // Names match regardless of case, so X-A and x-a collect into one array in arrival order;
        // an absent header gives null.
        assertEquals("text/xml", headers.getHeader("Content-Type")[0]);
        assertArrayEquals(new String[] { "1", "2" }, headers.getHeader("X-A"));
        assertNull(headers.getHeader("SOAPAction"));
        assertEquals("body", MimeDataUtil.readLine(in));
        // readLine strips the line end and returns null at end of stream.
        assertNull(MimeDataUtil.readLine(in));
    }
}
