/*
 * Models a survey submission reply whose payload reports either success or a failure message. The
 * top level and the payload both ignore unknown JSON fields.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NpsSurveyResponse extends ValueObject implements Serializable {

	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public static class Payload implements Serializable {

		private String failureMessage;
		/**
		 * This is a wrapper Boolean, so a reply without the field leaves it null rather than
		 * false, and callers must check for null before unboxing.
		 */
		private Boolean successful;

		public String getFailureMessage() {
			return failureMessage;
		}

		public Boolean getSuccessful() {
			return successful;
		}

		public void setFailureMessage(String failureMessage) {
			this.failureMessage = failureMessage;
		}

		public void setSuccessful(Boolean successful) {
			this.successful = successful;
		}

	}

}
