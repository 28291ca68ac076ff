/*
 * Holds one header name and value, both set at construction and exposed only through getters.
 */
package org.beltavex.services.protocol.http;

public class MimeHeader {

	private String name;
	private String value;

	public MimeHeader(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
