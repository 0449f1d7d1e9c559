package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Outer isSuccessful always returns false; the real result is on ResponseMetaData.isSuccessful.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushNotificationValueObject extends IGatewayResponse implements Serializable {
	private static final String	SUCCESS	= "success";

	private ResponseMetaData	responseMetadata;

	/**
	 * @return the responseMetadata
	 */
	public ResponseMetaData getResponseMetadata() {
		return responseMetadata;
	}

	/**
	 * @param responseMetadata
	 *            the responseMetadata to set
	 */
	public void setResponseMetadata(ResponseMetaData responseMetadata) {
		this.responseMetadata = responseMetadata;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ResponseMetaData implements Serializable {

		private String	message;
		private String	requestId;

		/**
		 * @return the message
		 */
		public String getMessage() {
			return message;
		}

		/**
		 * @return the requestId
		 */
		public String getRequestId() {
			return requestId;
		}

		/**
		 * @return whether the message reports success, ignoring case
		 */
		public boolean isSuccessful() {
			// Calling equalsIgnoreCase on the constant keeps a null message from throwing; null
			// gives false, and "SUCCESS" gives true.
			return SUCCESS.equalsIgnoreCase(message);
		}

		/**
		 * @param message
		 *            the message to set
		 */
		public void setMessage(String message) {
			this.message = message;
		}

		/**
		 * @param requestId
		 *            the requestId to set
		 */
		public void setRequestId(String requestId) {
			this.requestId = requestId;
		}

	}

	@Override
	public boolean isSuccessful() {
		return false;
	}

}
