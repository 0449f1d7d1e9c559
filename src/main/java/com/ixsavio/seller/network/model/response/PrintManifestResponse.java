/*
 * Holds the reply to a manifest print request after JSON binding: one payload with status
 * messages, a mail flag and a file location. Jackson fills both levels through the setters, and
 * ignoreUnknown on each class lets extra server fields pass without failing the bind.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrintManifestResponse extends ValueObject implements Serializable {

	
	private static final long serialVersionUID = 1L;
	private Payload payload;
	
	



	/**
	 * A static nested class, so Jackson can build it with its implicit no-argument constructor.
	 * mailSuccess stays false when the key is absent.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload {
		private String message;
		private String messageForCancelledItem;
		private boolean mailSuccess;
		private String fileUrl;
		public String getFileUrl() {
			return fileUrl;
		}

		public String getMessage() {
			return message;
		}

		public String getMessageForCancelledItem() {
			return messageForCancelledItem;
		}

		public boolean isMailSuccess() {
			return mailSuccess;
		}

		public void setFileUrl(String fileUrl) {
			this.fileUrl = fileUrl;
		}

		public void setMailSuccess(boolean mailSuccess) {
			this.mailSuccess = mailSuccess;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setMessageForCancelledItem(String messageForCancelledItem) {
			this.messageForCancelledItem = messageForCancelledItem;
		}

	}
	
	public Payload getPayload() {
		return payload;
	}
	
	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	
}
