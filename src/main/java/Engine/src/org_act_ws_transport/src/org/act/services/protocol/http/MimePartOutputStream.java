/*
 * Wraps an output stream and can write a MIME closing tag made of "--", the separator and "--".
 * close only flushes, so the wrapped stream stays open. The closed flag is never changed here.
 */
package Engine.src.org_act_ws_transport.src.org.act.services.protocol.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MimePartOutputStream extends FilterOutputStream {
	private OutputStream outstream;
	// 具体的头信息,每个值得名字都是由特定的前缀（boundary）来区分的
	private String separator;
	private static byte[] CRLF = { (byte) '\r', (byte) '\n' };
	// 记录尾部的字节
	private static byte[] ENDCHUNK = { (byte) '-', (byte) '-' };
	//记录是否是关闭
	private boolean closed = false;

	public MimePartOutputStream(OutputStream out, String separator) {
		super(out);
		this.outstream = out;
		this.separator = separator;
		
	}

	/**
	 * Separator length plus two plus two. For a separator of "abc", that is 3 + 2 + 2 = 7, which
	 * matches the seven bytes writeCloseTag writes when each separator character encodes as one
	 * byte.
	 */
	public static int getCloseTagLength(String separ) {
		return separ.length()+ENDCHUNK.length+CRLF.length;
	}
	public void writeCloseTag() throws IOException{
		this.write(ENDCHUNK);
		this.write(separator.getBytes());
		this.write(ENDCHUNK);
		
	}
	@Override
	public void flush() throws IOException{
		super.flush();
	}
	@Override
	public void close() throws IOException{
		super.flush();
	}
	
}
