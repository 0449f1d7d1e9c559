/*
 * Jackson bean for the top-level push payload; unknown properties are ignored. The listener
 * service parses the "default" string into this class and then reads everything it needs from the
 * nested Data. Both classes are Serializable.
 */
package com.ixsavio.seller.push.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationModel implements Serializable {
	private static final long serialVersionUID = -7996291816545180244L;

	/**
	 * Stays 0 when the payload has no "read" field.
	 */
	private int read;
	/**
	 * The message_id setter keeps the underscore, so the JSON key is "message_id".
	 */
	private String to, message_id;
	private Data data;

	public Data getData() {
		return data;
	}

	public String getMessage_id() {
		return message_id;
	}

	public int getRead() {
		return read;
	}

	public String getTo() {
		return to;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public void setTo(String to) {
		this.to = to;
	}

	@Override
	public String toString() {
		return "NotificationModel{" +
				"to='" + to + '\'' +
				", message_id='" + message_id + '\'' +
				", data=" + data +
				", read=" + read +
				'}';
	}
}
