package org.beltavex.services.protocol.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.beltavex.services.IAttachment;

/**
 * output stream to support writing of multipart strings to attachments
 * 
 * 
 */
public class MimePartOutputStream extends FilterOutputStream {
	/**
	 * MIME line break; ENDCHUNK shares the same array.
	 */
	private final static byte[] CRLF = {'\r', '\n'};
	private final static byte[] ENDCHUNK = CRLF;

	private boolean closed = false;
	private OutputStream outstream = null;
	private String separator = null;

	/**
	 * output stream to support writing of multipart strings to attachments
	 * 
	 * @param out
	 *            underlying output stream
	 * @param separator
	 *            separator string to be used on output
	 */
	public MimePartOutputStream(OutputStream out, String separator) {
		super(out);

		if (out == null) {
			throw new NullPointerException("stream parameter is null");
		}

		outstream = out;
		this.separator = separator;
	}

	/**
	 * write the part to the underlying stream
	 * 
	 * @param attach
	 *            part to output
	 * @throws IOException
	 * if there is a problem writing.
	 */

	public void writePart(IAttachment attach) throws IOException {
		// Writes the boundary line, a single Content-Type header, a blank line, the content and a
		// trailing CRLF; getPartOutPutLength counts these same bytes.
		outstream.write(("--" + separator + "\r\n").getBytes());
		outstream.write(("Content-Type: " + attach.getContentType() + "\r\n")
				.getBytes());

		outstream.write("\r\n".getBytes());
		outstream.write(attach.getAttachment());
		outstream.write("\r\n".getBytes());
	}

	/**
	 * For separator "abc" and type "text/plain": 7 + 26 + 2 + 2 = 37 bytes plus the content
	 * length. Any change to writePart must be made here too.
	 */
	public static int getPartOutPutLength(IAttachment attach, String separ) {
		String s = "--" + separ + "\r\n" + "Content-Type: "
				+ attach.getContentType() + "\r\n" + "\r\n" + "\r\n";
		int i = s.getBytes().length + attach.getAttachment().length;
		return (i);
	}
	
	public static int getCloseTagLength(String separ)
	{
		// Same byte count as "--" + separ + "--", which is what writeCloseTag writes; for "abc"
		// that is 7 bytes with no trailing CRLF.
		return (separ + "----").getBytes().length; 
	}

	/**
	 * write the multipart closing tag
	 * 
	 * @throws IOException
	 * if a problem occurs writing the data to the output stream
	 */
	public void writeCloseTag() throws IOException {
		outstream.write(("--" + separator + "--").getBytes());
	}

	/**
	 * flush data out to underlying stream
	 * 
	 * @throws IOException
	 * if there is a problem writing the data to the output stream
	 */
	public void flush() throws IOException {
		outstream.flush();
	}

	/**
	 * close the stream
	 * 
	 * @throws IOException
	 * if a problem occurs writing the data to the output stream
	 */
	public void close() throws IOException {
		// FilterOutputStream.close flushes and then closes the wrapped stream.
		super.close();
	}
}
