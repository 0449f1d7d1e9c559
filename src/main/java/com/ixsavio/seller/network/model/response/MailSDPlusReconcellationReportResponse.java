/*
 * Maps the result of a report mail request: whether data was available, whether the mail
 * succeeded, and a failure cause text.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MailSDPlusReconcellationReportResponse extends ValueObject {

	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable {

		/**
		 * Primitive booleans read as false when missing, so an absent flag cannot be told apart
		 * from an explicit false.
		 */
		private boolean dataAvailable;
		private boolean mailSuccess;
		/**
		 * Free text; null when the JSON does not include it.
		 */
		private String mailFailureCause;		

		public String getMailFailureCause() {
			return mailFailureCause;
		}

		public boolean isDataAvailable() {
			return dataAvailable;
		}

		public boolean isMailSuccess() {
			return mailSuccess;
		}

		public void setDataAvailable(boolean dataAvailable) {
			this.dataAvailable = dataAvailable;
		}

		public void setMailFailureCause(String mailFailureCause) {
			this.mailFailureCause = mailFailureCause;
		}

		public void setMailSuccess(boolean mailSuccess) {
			this.mailSuccess = mailSuccess;
		}

	}
}
