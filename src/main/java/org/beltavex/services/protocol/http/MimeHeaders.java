package org.beltavex.services.protocol.http;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The MIME headers of a request, a response or a part, in the order they were added. Names match
 * without regard to case.
 */
public class MimeHeaders {

	private List headers = new ArrayList();

	public MimeHeaders() {
	}

	public void addHeader(String name, String value) {
		headers.add(new MimeHeader(name, value));
	}

	/**
	 * All values of the named header, or null when there is none.
	 */
	public String[] getHeader(String name) {
		List values = new ArrayList();
		for (int i = 0; i < headers.size(); i++) {
			MimeHeader header = (MimeHeader) headers.get(i);
			if (header.getName().equalsIgnoreCase(name)) {
				values.add(header.getValue());
			}
		}
		if (values.isEmpty()) {
			return null;
		}
		return (String[]) values.toArray(new String[values.size()]);
	}

	public Iterator getAllHeaders() {
		return headers.iterator();
	}
}
