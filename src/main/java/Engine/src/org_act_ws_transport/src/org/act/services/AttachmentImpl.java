/*
 * Holds one attachment payload and its media type. The payload arrives either as a byte array,
 * kept as given, or as a stream copied into an internal ByteArrayOutputStream. The two forms are
 * stored separately: getAttachment returns only the array and getAttachoutput returns only the
 * copied stream.
 */
package Engine.src.org_act_ws_transport.src.org.act.services;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.beltavex.HTTPConstants;

public class AttachmentImpl implements IAttachment {

	public static final int BUFFERSIZE = 4096;
	private ByteArrayOutputStream attachoutput;
	private byte[] attach;
	private String contentType;
	private long length;

	public AttachmentImpl() {
		super();
	}

	public void setAttachment(byte[] input) {
		this.attach = input;
	}

	/**
	 * The output buffer is created on the first call and reused afterwards, so a second call
	 * appends to the earlier bytes. The input is read to end of stream and is not closed here.
	 */
	public void setAttachment(InputStream input) throws IOException {
		if (attachoutput == null) {
			attachoutput = new ByteArrayOutputStream();
		}
		int offset = 0;
		byte[] buffer = new byte[BUFFERSIZE];
		// Each read copies up to 4096 bytes. For example, a 10000-byte stream arrives as chunks of
		// 4096, 4096 and 1808 bytes, after which read returns -1.
		while ((offset = input.read(buffer)) != -1) {
			attachoutput.write(buffer, 0, offset);
		}
	}

	public ByteArrayOutputStream getAttachoutput() {
		return attachoutput;
	}

	public byte[] getAttachment() {
		return this.attach;
	}

	/**
	 * Falls back to the generic binary media type when no content type was set.
	 */
	public String getContentType() {
		String cty = this.contentType;
		if (cty == null) {
			cty = "application/octet-stream";
		}
		return cty;
	}

	public void setContentType(String content) {
		this.contentType = content;
	}
}
