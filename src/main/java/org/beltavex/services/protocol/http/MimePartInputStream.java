package org.beltavex.services.protocol.http;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.beltavex.services.AttachmentImpl;
import org.beltavex.services.runtime.Application;

/**
 * Parsing or Processing of Multipart Messages <br>
 * The parts of a multipart body form a Linked-List. Each part of that list,
 * content in bytes and MimeHeaders is represent by Attachment Object . So MIME
 * processing translate into the creation of LinkList of attachments.
 */
public class MimePartInputStream extends FilterInputStream {
	InputStream in = null;
	int pos;
	/**
	 * Boundary text without the leading dashes; lines are matched against "--" + it and "--" + it
	 * + "--".
	 */
	String bounderyStr = null;

	/**
	 * It tells whether the line ends with CRLF
	 */
	private boolean isCRLF = false;
	private boolean eof = false;
	private boolean closed = false;
	/**
	 * readSeperator and readPart use the literal values 1, 2 and 0 that these constants hold.
	 */
	public static final int BODY_SEPARATOR = 1;
    public static final int END_SEPARATOR=2;
    public static final int  NOT_SEPARATOR_STATE= 0;
	
	
	public MimePartInputStream(InputStream in, String boundaryStr) {
		super(in);

		if (in == null) {
			throw new IllegalArgumentException(
					"InputStream parameter may not be null");
		}

		bounderyStr = boundaryStr;
		this.in = in;
		pos = 0;
	}

	/**
	 * 
	 * To read one Line from the Input Stream . It reads the Bytes from the
	 * stream until it finds LF or EOF.
	 */
	public static byte[] readRawLine(InputStream inputStream) throws IOException {
		// The returned line keeps its LF. A final line without LF is returned as is, and null
		// means no byte was read at all.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();

		int ch;
		while ((ch = inputStream.read()) >= 0) {
			buf.write(ch);
			if (ch == '\n') {
				break;
			}
		}
		if (buf.size() == 0) {
			return null; // return null if end of stream has been reached
		} else {
			return buf.toByteArray();
		}
	}

	/**
	 * 
	 * Read the Part of the Multipart Message . 
	 * 
	 * @return List It is the List of Attachment Object 
	 */
	public List readPart() throws IOException {
		List list = new LinkedList(); // LinkList of Attachments

		// A non-boundary first line (0) raises an IOException; a closing boundary (2) skips the
		// loop, so an empty list is returned.
		int flagI = this.readSeperator(in); // Ensures the Input Stream is at
											// end of seperator i.e.
		// the Stream offset is at next line of seperator .
		if (flagI == 0) {
			throw new IOException(new MimeParse_Exception("Not the Seprator"));
		}

		// One pass per part: headers first, then body lines until the next boundary. The loop ends
		// on the closing boundary or at end of stream.
		while (flagI == 1) {
			AttachmentImpl attachment = new AttachmentImpl(); // Representation
																// of
			// MIME headers and
			// Attachment Data or Part
			// Content
			MimeHeaders mimeHeads = readMimeHeads(in); // Reading Mime Headers
														// for this Part.
			attachment.setMimeHeaders(mimeHeads); // Setting MIME Header to the
													// Attachment

			byte content[] = new byte[0];
			byte part[] = null;
			flagI = 0; // flagI=2 then the end of the Boundary 
			while (flagI == 0) {
				part = readLine(in);
				
				// At end of stream flagI is still 0, so the content read so far is kept as the
				// last part and the outer loop stops.
				if (part == null) {
					break;
				}

				if (Application.isDebug()) {
					System.out.println(new String(part));
				}

				// readLine has already stripped the CRLF, so boundary lines are the boundary
				// length + 2 or + 4 bytes. For "abc" that is 5 or 7, and only lines of those
				// lengths are compared as strings.
				flagI = 0;
				// @TODO when attachment has data of CR LF then '\n' Responsible
				// for change of meaning ::
				if (((part.length == (bounderyStr.length() + 2))||(part.length == (bounderyStr.length() + 4)))
						&& (flagI == 0)) {
					String str = new String(part);
					if (str != null) {
						if (str.equals("--" + bounderyStr)) { // When Start of
																// Next Part ,
																// break
																// reading
																// Current Part
							flagI = 1;

						} else if (str.equals("--" + bounderyStr + "--")) {
							flagI = 2;
							this.eof = true;
						}
					}

				}

				switch (flagI) {
				case 0: // When Current Attachment Octets has to be appended
					
					// Puts back the CRLF that readLine stripped so the part bytes match the input;
					// a lone LF was never stripped.
					if (isCRLF == false) {
						// Temp to copy the existing content to Temp
						// concatenate part to it ,create A New Temp,
						// transfer the BYTES to the attachment
						int length = content.length + part.length;
						byte temp[] = new byte[length];

						System.arraycopy(content, 0, temp, 0, content.length);
						System.arraycopy(part, 0, temp, content.length,
								part.length);
						content = temp;
					} else {
						// In case of "\r\n"
						int length = content.length + part.length + 2;
						byte temp[] = new byte[length];

						System.arraycopy(content, 0, temp, 0, content.length);
						System.arraycopy(part, 0, temp, content.length,
								part.length);
						System.arraycopy("\r\n".getBytes(), 0, temp, length - 2,
								2);

						content = temp;
					}
					break;
				case 1:
				case 2:
					// When Reached Boundary OR End of Boundary: drop the
					// CRLF that precedes the boundary line
				{
					// Drops the line break that belongs to the boundary delimiter. For example, 10
					// bytes become 8, and content shorter than 2 bytes becomes empty.
					int length= Math.max(content.length-2, 0);
					byte temp[]= new byte[length];
					if(Application.isDebug())
					{
						System.out.println("partlength="+length);
					}
					System.arraycopy(content,0,temp,0,length);
					content=temp;
				}
					break;

				}

				part = null;
			}

			attachment.setAttachment(content); // Attachment Content Ready
			// Add the Attachment to the List .
			list.add(attachment);
		}

		return list;
	}

	public MimeHeaders readMimeHeads(InputStream input) throws IOException {
		MimeHeaders mimeHeaders = null;

		mimeHeaders = MimeDataUtil.getMimeHeaders(input);

		return mimeHeaders;
	}

	/**
	 * 
	 * To read the SEPERATOR String , and checking with the BoundarayStr , it
	 * returns just for a decision .
	 * 
	 * Return Value: 1 means , Started of the body of the MIME 2 means, end of
	 * All of the PART i.e. MIME Multipart
	 */
	public int readSeperator(InputStream inputStream) throws IOException {
		// Returns 0 at end of stream or for any non-boundary line; the line is consumed in every
		// case.
		int flag = 0;
		String str = null;
		byte strbyte[] = this.readLine(inputStream); // To read one Line from
														// the stream .
		
		if (strbyte == null) {
			return flag;
		}
		str = new String(strbyte);
		if (Application.isDebug()) {
			System.out.println(str);
		}

		if (str != null) {
			if (str.equals("--" + bounderyStr)) {
				flag = 1; // BODY_SEPARATOR;
			} else if (str.equals("--" + bounderyStr + "--")) {
				flag = 2; // END_SEPARATOR;
				this.eof = true;
			}
		}

		return flag;
	}

	/**
	 * Reading Lines from the Stream . A trailing CRLF is stripped and
	 * remembered in isCRLF; a lone LF is kept in the returned line.
	 */

	public byte[] readLine(InputStream inputStream) throws IOException {
		isCRLF = false; // Every time, it is used for checking , whether previous read and current reading is in the Same Line .
		byte rawdata[] = null;
		byte realdata[] = null;
		rawdata = readRawLine(inputStream);

		if (rawdata == null) {
			return null;
		}

		int len = rawdata.length;
		int offset = 0;
		if (len > 0) {
			if (rawdata[len - 1] == '\n') {
				offset++;
				if ((len > 1) && (rawdata[len - 2] == '\r')) {
					offset++;
				}
			}
		}

		// A lone LF is not stripped and stays in the returned bytes.
		if (offset ==1 ) {
			offset = 0;
		}

		if (offset == 2) {
			isCRLF = true;
		}
		
		// For example, "ab\r\n" (4 bytes) gives "ab" with isCRLF true, while "ab\n" is returned
		// unchanged.
		realdata=new byte[(len-offset)];
		System.arraycopy(rawdata,0,realdata,0,len-offset);
		
		return realdata;
	}
	/**
	 * 
	 * To read the CRLF, which is present at the End of the MIME and the Begining of the Next MIME
	 *
	 */

 private void readCRLF() throws IOException {
        int cr = in.read();        
        int lf = in.read();
        if ((cr == '\r') && (lf == '\n')) {
            return;
        } else {
            throw new IOException("CRLF expected at end of MimePart: " + cr + "/" + lf);        
        }
    }
}
