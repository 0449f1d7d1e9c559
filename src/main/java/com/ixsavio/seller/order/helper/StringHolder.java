/*
 * Holds one String value set at construction, with no setter.
 */
package com.ixsavio.seller.order.helper;

public class StringHolder {
	String value;
	public String getValue() {
		return value;
	}

	public StringHolder(String value) {
		this.value = value;
	}
}
