package org.beltavex.services.protocol.http;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Each part is written as "--boundary", its headers, a blank line, the data and CRLF. close() ends
 * the body with "--boundary--". The boundary must not occur inside any field or file data.
 */
public class MultiPartFormOutputStream {

	private DataOutputStream out; // will contain the outputstream of the
									// connection
	private static final String NEWLINE = "\r\n";
	private static final String PREFIX = "--";
	private String boundary;
	
	/**
	 * Constructor of this class. Parameter includes the boundary string and the
	 * outputstream where you write to.
	 */
	public MultiPartFormOutputStream(OutputStream os, String boundary) {
		this.out = new DataOutputStream(os);
		this.boundary = boundary;
	}

	/**
	 * The typed overloads turn the value into text and delegate to writeField(String, String).
	 */
	public void writeField(String name, boolean value) throws IOException {
		writeField(name, value ? "true" : "false");
	}

	public void writeField(String name, double value) throws IOException {
		writeField(name, Double.toString(value));
	}

	public void writeField(String name, float value) throws IOException {
		writeField(name, Float.toString(value));
	}

	public void writeField(String name, long value) throws IOException {
		writeField(name, Long.toString(value));
	}

	public void writeField(String name, int value) throws IOException {
		writeField(name, Integer.toString(value));
	}

	public void writeField(String name, short value) throws IOException {
		writeField(name, Short.toString(value));
	}

	public void writeField(String name, char value) throws IOException {
		writeField(name, Character.toString(value));
	}

	/**
	 * Write a String field to the OutputStream that is posted from a HTML Form
	 * with a POST method
	 */
	public void writeField(String name, String value) throws IOException {
		// writeBytes keeps only the low byte of each char, so name and boundary must be ASCII.
		// Only the value is UTF-8 encoded.
		this.out.writeBytes(PREFIX + this.boundary + NEWLINE);
		this.out
				.writeBytes("Content-Disposition: form-data; name=\"" + name
						+ "\"" + NEWLINE);
		this.out.writeBytes("Content-Type: text/plain; charset=UTF-8" + NEWLINE);
		this.out.writeBytes(NEWLINE);
		// A null value throws here, after the part headers have already been written.
		this.out.write(value.getBytes("UTF-8"));
		this.out.writeBytes(NEWLINE);
		this.out.flush();
	}

	/**
	 * Write a file field to the OutputStream that is posted from a HTML Form
	 * with a POST method
	 */
	public void writeFile(String name, String mimeType, File file)
			throws IOException {
		// The canonical path, not only the file name, is sent as filename.
		FileInputStream in = new FileInputStream(file);
		try {
			writeFile(name, mimeType, file.getCanonicalPath(), in);
		} finally {
			in.close();
		}
	}

	/**
	 * Write a file field to the OutputStream that is posted from a HTML Form
	 * with a POST method to the OutputStream
	 * 
	 * This method can be used in testcases when a user wants to write the input
	 * directly rather than using an inputstream of a file.
	 */
	public void writeFile(String name, String mimeType, String fileName,
			InputStream is) throws IOException {
		// name and fileName are inserted unescaped, so they must not contain quotes or line
		// breaks.
		this.out.writeBytes(PREFIX + this.boundary + NEWLINE);
		this.out.writeBytes("Content-Disposition: form-data; name=\"" + name
				+ "\"; filename=\"" + fileName + "\"" + NEWLINE);
		this.out.writeBytes("Content-Type: " + mimeType + NEWLINE);
		this.out.writeBytes(NEWLINE);

		byte[] buff = new byte[2048];
		int bytes_read = 0;
		// Copies the stream to its end without closing it; the caller owns it.
		while ((bytes_read = is.read(buff)) != -1) {
			out.write(buff, 0, bytes_read);
		}
		this.out.writeBytes(NEWLINE);
		// Flushing after every part pushes it to the connection at once.
		this.out.flush();
	}

	/**
	 * Same as writeFile(String name,String mimeType,String fileName,InputStream
	 * file) only now you can write the bytes directly.
	 * 
	 * This method can be used in testcases when a user wants to write the byte
	 * directly rather than using an inputstream of a file.
	 */
	public void writeFile(String name, String mimeType, String fileName,
			byte[] file) throws IOException {
		// A null array writes nothing, not even the part header.
		if (file != null) {
			this.out.writeBytes(PREFIX + this.boundary + NEWLINE);
			this.out.writeBytes("Content-Disposition: form-data; name=\""
					+ name + "\"; filename=\"" + fileName + "\"" + NEWLINE);
			this.out.writeBytes("Content-Type: " + mimeType + NEWLINE);
			this.out.writeBytes(NEWLINE);

			// instead of using an inputstream to write the data...we use the
			// bytearray
			this.out.write(file);

			this.out.writeBytes(NEWLINE);
			this.out.flush();
		}
	}

	/** Flush the OutputStream */
	public void flush() throws IOException {
		this.out.flush();
	}

	/** Close the MultiPartOutputStream */
	public void close() throws IOException {
		// Writes the final boundary but leaves the underlying stream open. Call it once, after the
		// last part.
		this.out.writeBytes(PREFIX + boundary + PREFIX + NEWLINE);
		this.out.flush();
	}

	/** Returns the boundary string */
	public String getBoundary() {
		return this.boundary;
	}
	/**
	 * Static method to create the connection and the HEADERS of the connection setRequestMethod
	 * POST and setDoOutput true This method is just for trying this class
	 */
	public static URLConnection createConnection(URL url) throws IOException {
		// POST is set only for HTTP connections. setDoOutput must come before the output stream is
		// requested.
		URLConnection con = url.openConnection();
		if (con instanceof HttpURLConnection) {
			((HttpURLConnection) con).setRequestMethod("POST");
		}
		con.setDoOutput(true);
		return con;
	}

	/** Returns an MultiPartOutputStream boundary */
	public static String createBoundary() {
		// For example, at 1000 ms this gives "MPFS1000". Two boundaries created in the same
		// millisecond are equal.
		return "MPFS" + Long.toString(System.currentTimeMillis());
	}

	/** Returns the content type plus the boundary string */
	public static String getContentType(String boundary) {
		// For example, "MPFS1000" gives "multipart/form-data; boundary=MPFS1000". It must match
		// the boundary given to the constructor.
		return "multipart/form-data; boundary=" + boundary;
	}

}
