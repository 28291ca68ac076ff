/*
 * Captures an HTTP response in memory instead of sending it: the status code, content type and
 * headers are kept in fields, and body bytes go to whatever stream the caller supplies through
 * setOutputStream. Of the HttpServletResponse methods, only setStatus(int), setContentType,
 * addHeader, setCharacterEncoding and getOutputStream do work, and most others throw
 * UnsupportedOperationException. The caller must set the stream before writing. If it later reads
 * the body back with getMessageContent, that stream must be a ByteArrayOutputStream. Status,
 * headers and content type are then read through the plain getters.
 */
package org.beltavex.services.protocol.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class HttpResponseMessageContext implements HttpServletResponse {

	/**
	 * Stays 0 until setStatus(int) runs; setStatus(int, String) throws and never changes it.
	 */
	private int mStatus = 0;
	/**
	 * Null until setContentType is called; the value is kept only here and is not copied into
	 * mHeaders.
	 */
	private String contentType = null;
	/**
	 * addHeader appends to whichever instance is current, so after setMimeHeaders any later
	 * headers land in the caller's object.
	 */
	private MimeHeaders mHeaders = new MimeHeaders();
	/**
	 * Null until setOutputStream is called; the wrapper from getOutputStream and getMessageContent
	 * both read it on each call and throw NullPointerException while it is unset.
	 */
	OutputStream innerOS = null;

	public void addCookie(Cookie cookie) {
		throw new UnsupportedOperationException(
				"Method addCookie() not yet implemented.");

	}

	public boolean containsHeader(String name) {
		throw new UnsupportedOperationException(
				"Method containsHeader() not yet implemented.");

	}

	public String encodeURL(String url) {
		throw new UnsupportedOperationException(
				"Method encodeURL() not yet implemented.");

	}

	public String encodeRedirectURL(String url) {
		throw new UnsupportedOperationException(
				"Method encodeRedirectURL() not yet implemented.");

	}

	public String encodeUrl(String url) {
		throw new UnsupportedOperationException(
				"Method encodeUrl() not yet implemented.");

	}

	public String encodeRedirectUrl(String url) {
		throw new UnsupportedOperationException(
				"Method encodeRedirectUrl() not yet implemented.");

	}

	public void sendError(int sc, String msg) throws IOException {
		throw new UnsupportedOperationException(
				"Method sendError() not yet implemented.");

	}

	public void sendError(int sc) throws IOException {
		throw new UnsupportedOperationException(
				"Method sendError() not yet implemented.");

	}

	public void sendRedirect(String location) throws IOException {
		throw new UnsupportedOperationException(
				"Method sendRedirect() not yet implemented.");

	}

	public void setDateHeader(String name, long date) {
		throw new UnsupportedOperationException(
				"Method setDateHeader() not yet implemented.");

	}

	public void addDateHeader(String name, long date) {
		throw new UnsupportedOperationException(
				"Method addDateHeader() not yet implemented.");

	}

	/**
	 * Headers can be added through addHeader or replaced wholesale through setMimeHeaders, but
	 * they cannot be set by name here.
	 */
	public void setHeader(String name, String value) {
		throw new UnsupportedOperationException(
				"Method setHeader() not yet implemented.");

	}

	public void setIntHeader(String name, int value) {
		throw new UnsupportedOperationException(
				"Method setIntHeader() not yet implemented.");

	}

	public void addIntHeader(String name, int value) {
		throw new UnsupportedOperationException(
				"Method addIntHeader() not yet implemented.");

	}

	/**
	 * Accepts any int without a range check.
	 */
	public void setStatus(int sc) {
		mStatus = sc;
	}

	/**
	 * Not null-checked. Each wrapper from getOutputStream reads innerOS on every call, so
	 * replacing the stream also redirects wrappers obtained earlier.
	 */
	public void setOutputStream(OutputStream ios) {
		innerOS = ios;
	}

	public void setStatus(int sc, String sm) {
		throw new UnsupportedOperationException(
				"Method setStatus() not yet implemented.");

	}

	public String getCharacterEncoding() {
		throw new UnsupportedOperationException(
				"Method getCharacterEncoding() not yet implemented.");
	}

	public PrintWriter getWriter() throws IOException {
		throw new UnsupportedOperationException(
				"Method getWriter() not yet implemented.");
	}

	public void setContentLength(int len) {
		throw new UnsupportedOperationException(
				"Method setContentLength() not yet implemented.");
	}

	public void setBufferSize(int size) {
		throw new UnsupportedOperationException(
				"Method setBufferSize() not yet implemented.");
	}

	public int getBufferSize() {
		throw new UnsupportedOperationException(
				"Method getBufferSize() not yet implemented.");
	}

	public void flushBuffer() throws IOException {
		throw new UnsupportedOperationException(
				"Method flushBuffer() not yet implemented.");

	}

	public void resetBuffer() {
		throw new UnsupportedOperationException(
				"Method resetBuffer() not yet implemented.");
	}

	public boolean isCommitted() {
		throw new UnsupportedOperationException(
				"Method isCommitted() not yet implemented.");
	}

	public void reset() {
		throw new UnsupportedOperationException(
				"Method reset() not yet implemented.");
	}

	public void setLocale(Locale loc) {
		throw new UnsupportedOperationException(
				"Method setLocale() not yet implemented.");
	}

	public Locale getLocale() {
		throw new UnsupportedOperationException(
				"Method getLocale() not yet implemented.");
	}

	/**
	 * Each call builds a new wrapper. Byte-array writes are inherited from OutputStream and reach
	 * innerOS one byte at a time through write(int).
	 */
	public ServletOutputStream getOutputStream() throws IOException {
		// Delegates every call to the stream set by setOutputStream()
		return new ServletOutputStream() {
			public void write(int c) throws IOException {
				innerOS.write(c);
			}

			public void flush() throws IOException {
				innerOS.flush();
			}

			// Closes the shared innerOS. Closing a ByteArrayOutputStream has no effect, so
			// getMessageContent still returns the bytes afterwards.
			public void close() throws IOException {
				innerOS.close();
			}
		};
	}

	/**
	 * Adds a header to the outgoing HTTP response.
	 * 
	 * @param name
	 *            the name of the HTTP header
	 * @param value
	 *            the value of the HTTP header
	 */
	public void addHeader(String name, String value) {
		mHeaders.addHeader(name, value);
	}

	/**
	 * Sets the MIME headers.
	 * 
	 * @param headers
	 *            MIME headers
	 */
	public void setMimeHeaders(MimeHeaders headers) {
		mHeaders = headers;
	}

	/**
	 * Sets the Content-Type of the response.
	 * 
	 * @param type
	 *            the content type
	 */
	public void setContentType(String type) {
		contentType = type;
	}

	/**
	 * Returns the HTTP message as a <code>byte</code> array;
	 * 
	 * @return the HTTP message as a <code>byte</code> array.
	 */
	public byte[] getMessageContent() {
		// Requires innerOS to be a ByteArrayOutputStream, otherwise the cast throws
		// ClassCastException; toByteArray returns a new array holding every byte written so far.
		return ((ByteArrayOutputStream) innerOS).toByteArray();
	}

	/**
	 * Returns the HTTP headers
	 * 
	 * @return the HTTP headers
	 */
	public MimeHeaders getMimeHeaders() {
		// Returns the live instance, so later addHeader calls show up in it.
		return mHeaders;
	}

	/**
	 * Returns the HTTP status code.
	 * 
	 * @return the HTTP status code.
	 */
	public int getStatus() {
		return mStatus;
	}

	/**
	 * @see #setContentType(String)
	 */
	public String getContentType() {
		return contentType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.ServletResponse#setCharacterEncoding(java.lang.String)
	 */
	public void setCharacterEncoding(String charset) {
		// We don't care about charset

	}

}
