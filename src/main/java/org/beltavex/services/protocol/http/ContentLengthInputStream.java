/*
 * Caps reads from a wrapped stream at contentLength bytes, tracking the count in pos. Every read
 * returns -1 once pos reaches the limit or the stream is closed. close drains the bytes left up to
 * the limit rather than closing the wrapped stream.
 */
package org.beltavex.services.protocol.http;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ContentLengthInputStream extends FilterInputStream {

	private int contentLength;
	// 判断位置
	private int pos = 0;
	private boolean closed = false;
	public ContentLengthInputStream(InputStream in, int contentLength) {
		// The wrapped stream is stored in FilterInputStream's protected field after the super
		// call.
		super(null);
		this.contentLength=contentLength;
		this.in=in;
	}

	@Override
	public void close() throws IOException {
		if (!closed) {
			try {
				// Draining through this stream's own read keeps it within contentLength, so bytes
				// past the limit stay unread in the wrapped stream. closed is set even if draining
				// throws.
				exhaustInputStream(this);
			} finally {
				this.closed = true;
			}
		}
	}

	static void exhaustInputStream(InputStream inStream) throws IOException {
		byte buffer[] = new byte[1024];
		while (inStream.read(buffer) >= 0) {
		}
	}

	@Override
	public int read() throws IOException {
		if(closed){
			return -1;
		}
		if(pos>=contentLength){
			return -1;
		}else{
			pos++;
			return in.read();
		}
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if(closed){
			return -1;
		}
		if(pos>=contentLength){
			return -1;
		}
		// The request is clamped to the remaining budget. For example, with contentLength 100, pos
		// 90 and len 50, only 10 bytes are requested.
		if ((len + pos) > this.contentLength) {
			len = this.contentLength - pos;
		}
		int result=in.read(b, off, len);
		// Only positive counts advance pos. A -1 from the wrapped stream is passed back unchanged.
		if(result>0){
			pos=pos+result;
		}
		return result;
	}

	@Override
	public int read(byte[] b) throws IOException {
		if(closed){
			return -1;
		}
		if(pos>=contentLength){
			return -1;
		}
		int len=b.length;
		if ((len + pos) > this.contentLength) {
			len = this.contentLength - pos;
		}
		int result=in.read(b, 0, len);
		if(result>0){
			pos=pos+result;
		}
		return result;
	}
	
}
