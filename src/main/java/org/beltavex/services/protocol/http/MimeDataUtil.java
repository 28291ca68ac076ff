package org.beltavex.services.protocol.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the header lines of HTTP messages and MIME parts byte by byte, so that the body stays
 * unread on the same stream.
 */
public class MimeDataUtil {

	/**
	 * One line without its CR/LF, or null at the end of the stream.
	 */
	public static String readLine(InputStream in) throws IOException {
		byte[] raw = MimePartInputStream.readRawLine(in);
		if (raw == null) {
			return null;
		}
		int len = raw.length;
		if (len > 0 && raw[len - 1] == '\n') {
			len--;
			if (len > 0 && raw[len - 1] == '\r') {
				len--;
			}
		}
		return new String(raw, 0, len, "ISO-8859-1");
	}

	/**
	 * The "Name: value" lines up to the blank line that ends the headers.
	 */
	public static MimeHeaders getMimeHeaders(InputStream in) throws IOException {
		MimeHeaders headers = new MimeHeaders();
		String line;
		while ((line = readLine(in)) != null && line.length() > 0) {
			int index = line.indexOf(':');
			if (index > 0) {
				headers.addHeader(line.substring(0, index).trim(), line.substring(index + 1).trim());
			}
		}
		return headers;
	}
}
