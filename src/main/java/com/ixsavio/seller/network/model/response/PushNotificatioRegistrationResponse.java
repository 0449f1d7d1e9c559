/*
 * Holds the message and success flag of a push notification registration reply, skips unknown JSON
 * properties, and reports no error code through getErrorCode.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushNotificatioRegistrationResponse extends ValueObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String		message;
	private boolean		success;

	public String getMessage() {
		return message;
	}

	public boolean getSuccess() {
		return success;
	}

	@Override
	public String getErrorCode() {
		return null;
	}
}
