/*
 * Converts between a javax.activation DataHandler and IAttachment. One direction copies the
 * content type and passes on the handler's input stream. The other builds a DataHandler from the
 * attachment's output bytes and content type, and returns null for a null attachment.
 */
package org.beltavex.services.tools.ser;

import java.io.IOException;
import java.io.InputStream;

import javax.activation.DataHandler;

import org.beltavex.services.AttachmentImpl;
import org.beltavex.services.IAttachment;

public class AttachUtil {

	/**
	 * 将datahandler转换成 附件 IAttachment类型
	 * 
	 * @param ds
	 * @return
	 * @throws IOException
	 */
	public static IAttachment Datahandler2Attachment(DataHandler ds)
			throws IOException {

		AttachmentImpl attach = new AttachmentImpl();
		attach.setContentType(ds.getContentType());
		InputStream input = ds.getInputStream();
		// The stream is handed over without being read here.
		attach.setAttachment(input);
		return attach;
	}

	/**
	 * 将附件转换成datahandler类型
	 * 
	 * @param attach
	 * @return
	 */
	public static DataHandler Attachment2Datahandler(IAttachment attach) {
		DataHandler ds = null;
		if (attach != null) {
			ds = new DataHandler(attach.getAttachoutput().toByteArray(), attach
					.getContentType());
		}
		return ds;
	}

}
