/*
 * A minimal HttpServletRequest backed only by MIME headers and a raw input stream, both supplied
 * through setters. Header lookups and getInputStream work from those. A few query and
 * local-address methods return fixed empty values, and every other request method throws
 * UnsupportedOperationException. Code given this object must therefore read request data through
 * getHeader, getHeaders and getInputStream. setInputStream must be called before the body is read,
 * since the stream wrapper reads innerIS at each call.
 */
package org.beltavex.services.protocol.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class HttpRequestMessageContext implements HttpServletRequest {

    /**
     * Package-visible so that HttpRequestMessageInputStream reads it directly; null until
     * setInputStream.
     */
    InputStream innerIS = null;


    private MimeHeaders mHeaders = null;

    /**
     * The auth, cookie, user, role and session-id methods below all throw; the object holds no
     * credentials or cookies.
     */
    public String getAuthType() {
        throw new UnsupportedOperationException(
                "Method getAuthType() not yet implemented.");
    }

    public Cookie[] getCookies() {
        throw new UnsupportedOperationException(
                "Method getCookies() not yet implemented.");

    }

    public long getDateHeader(String name) {
        throw new UnsupportedOperationException(
                "Method getDateHeader() not yet implemented.");

    }

    public int getIntHeader(String name) {
        throw new UnsupportedOperationException(
                "Method getIntHeader() not yet implemented.");

    }

    /**
     * The HTTP method is not held, so callers cannot tell GET from POST through this object.
     */
    public String getMethod() {
        throw new UnsupportedOperationException(
                "Method getMethod() not yet implemented.");

    }

    public String getPathInfo() {
        throw new UnsupportedOperationException(
                "Method getPathInfo() not yet implemented.");

    }

    public String getPathTranslated() {
        throw new UnsupportedOperationException(
                "Method getPathTranslated() not yet implemented.");

    }

    public String getContextPath() {
        throw new UnsupportedOperationException(
                "Method getContextPath() not yet implemented.");

    }

    public String getRemoteUser() {
        throw new UnsupportedOperationException(
                "Method getRemoteUser() not yet implemented.");

    }

    public boolean isUserInRole(String role) {
        throw new UnsupportedOperationException(
                "Method isUserInRole() not yet implemented.");

    }

    public Principal getUserPrincipal() {
        throw new UnsupportedOperationException(
                "Method getUserPrincipal() not yet implemented.");

    }

    public String getRequestedSessionId() {
        throw new UnsupportedOperationException(
                "Method getRequestedSessionId() not yet implemented.");

    }

    /**
     * The request URI and URL, servlet path, path info and context path all throw; the request
     * target is not held here.
     */
    public String getRequestURI() {
        throw new UnsupportedOperationException(
                "Method getRequestURI() not yet implemented.");

    }

    public StringBuffer getRequestURL() {
        throw new UnsupportedOperationException(
                "Method getRequestURL() not yet implemented.");

    }

    public String getServletPath() {
        throw new UnsupportedOperationException(
                "Method getServletPath() not yet implemented.");

    }

    /**
     * Both getSession overloads throw, even when create is false.
     */
    public HttpSession getSession(boolean create) {
        throw new UnsupportedOperationException(
                "Method getSession() not yet implemented.");

    }

    public HttpSession getSession() {
        throw new UnsupportedOperationException(
                "Method getSession() not yet implemented.");

    }

    public boolean isRequestedSessionIdValid() {
        throw new UnsupportedOperationException(
                "Method isRequestedSessionIdValid() not yet implemented.");

    }

    public boolean isRequestedSessionIdFromCookie() {
        throw new UnsupportedOperationException(
                "Method isRequestedSessionIdFromCookie() not yet implemented.");

    }

    public boolean isRequestedSessionIdFromURL() {
        throw new UnsupportedOperationException(
                "Method isRequestedSessionIdFromURL() not yet implemented.");

    }

    public boolean isRequestedSessionIdFromUrl() {
        throw new UnsupportedOperationException(
                "Method isRequestedSessionIdFromUrl() not yet implemented.");

    }

    /**
     * Attribute get, list, set and remove all throw; the object keeps no attribute map.
     */
    public Object getAttribute(String name) {
        throw new UnsupportedOperationException(
                "Method getAttribute() not yet implemented.");

    }

    public Enumeration getAttributeNames() {
        throw new UnsupportedOperationException(
                "Method getAttributeNames() not yet implemented.");

    }

    /**
     * No encoding is stored, and setCharacterEncoding throws too, so callers must decode the body
     * bytes themselves.
     */
    public String getCharacterEncoding() {
        throw new UnsupportedOperationException(
                "Method getCharacterEncoding() not yet implemented.");

    }

    public void setCharacterEncoding(String env)
            throws UnsupportedEncodingException {
        throw new UnsupportedOperationException(
                "Method setCharacterEncoding() not yet implemented.");

    }

    /**
     * The same values are available as strings through getHeader("Content-Length") and
     * getHeader("Content-Type").
     */
    public int getContentLength() {
        throw new UnsupportedOperationException(
                "Method getContentLength() not yet implemented.");

    }

    public String getContentType() {
        throw new UnsupportedOperationException(
                "Method getContentType() not yet implemented.");

    }

    /**
     * Parameters are never parsed from the query or the body; all four parameter methods throw.
     */
    public String getParameter(String name) {
        throw new UnsupportedOperationException(
                "Method getParameter() not yet implemented.");

    }

    public Enumeration getParameterNames() {
        throw new UnsupportedOperationException(
                "Method getParameterNames() not yet implemented.");

    }

    public String[] getParameterValues(String name) {
        throw new UnsupportedOperationException(
                "Method getParameterValues() not yet implemented.");

    }

    public Map getParameterMap() {
        throw new UnsupportedOperationException(
                "Method getParameterMap() not yet implemented.");

    }

    /**
     * The protocol, scheme, server and remote methods throw; no connection data is stored in this
     * object.
     */
    public String getProtocol() {
        throw new UnsupportedOperationException(
                "Method getProtocol() not yet implemented.");

    }

    public String getScheme() {
        throw new UnsupportedOperationException(
                "Method getScheme() not yet implemented.");

    }

    public String getServerName() {
        throw new UnsupportedOperationException(
                "Method getServerName() not yet implemented.");

    }

    public int getServerPort() {
        throw new UnsupportedOperationException(
                "Method getServerPort() not yet implemented.");

    }

    public int getRemotePort() {
        throw new UnsupportedOperationException(
                "Method getRemotePort() not yet implemented.");

    }

    /**
     * Character reading throws; read bytes through getInputStream and decode them.
     */
    public BufferedReader getReader() throws IOException {
        throw new UnsupportedOperationException(
                "Method getReader() not yet implemented.");

    }

    public String getRemoteAddr() {
        throw new UnsupportedOperationException(
                "Method getRemoteAddr() not yet implemented.");

    }

    public String getRemoteHost() {
        throw new UnsupportedOperationException(
                "Method getRemoteHost() not yet implemented.");

    }

    public void setAttribute(String name, Object o) {
        throw new UnsupportedOperationException(
                "Method setAttribute() not yet implemented.");

    }

    public void removeAttribute(String name) {
        throw new UnsupportedOperationException(
                "Method removeAttribute() not yet implemented.");

    }

    /**
     * The locale methods throw; the raw Accept-Language value, when sent, is available through
     * getHeader.
     */
    public Locale getLocale() {
        throw new UnsupportedOperationException(
                "Method getLocale() not yet implemented.");

    }

    public Enumeration getLocales() {
        throw new UnsupportedOperationException(
                "Method getLocales() not yet implemented.");

    }

    /**
     * Throws rather than returning false, so it cannot be used to test for a secure channel.
     */
    public boolean isSecure() {
        throw new UnsupportedOperationException(
                "Method isSecure() not yet implemented.");

    }

    public RequestDispatcher getRequestDispatcher(String path) {
        throw new UnsupportedOperationException(
                "Method getRequestDispatcher() not yet implemented.");

    }

    public String getRealPath(String path) {
        throw new UnsupportedOperationException(
                "Method getRealPath() not yet implemented.");

    }

    /**
     * Each call returns a new wrapper, but all wrappers share innerIS and therefore one stream
     * position.
     */
    public ServletInputStream getInputStream() throws IOException {
        return new HttpRequestMessageInputStream(this);
    }

    /**
     * Always an empty string, never null.
     */
    public String getQueryString() {
        return "";
    }

    /**
     * Returns the first value when a name has several values. Returns null when no headers are
     * set, or when the name is absent or has no values.
     */
    public String getHeader(String name) {
        if (this.mHeaders == null)
            return null;
        String[] values = this.mHeaders.getHeader(name);
        if (values == null || values.length == 0)
            return null;
        return values[0];
    }

    /**
     * Returns null when no headers are set; otherwise every value of the name, in the order
     * getHeader gives them.
     */
    public Enumeration getHeaders(String name) {
        if (this.mHeaders == null)
            return null;
        Vector v = new Vector();
        v.addAll(Arrays.asList(this.mHeaders.getHeader(name)));
        return v.elements();
    }

    /**
     * Names are added once per header that getAllHeaders yields and are not deduplicated here.
     */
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

    /**
     * The local name, address and port are fixed at "", "" and 0, not taken from any socket.
     */
    public String getLocalName() {
        return "";
    }

    public String getLocalAddr() {
        return "";
    }

    public int getLocalPort() {
        return 0;
    }

}
