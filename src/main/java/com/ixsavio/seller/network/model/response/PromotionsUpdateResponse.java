/*
 * Maps the reply to a promotion update: a Metadata block and a Response holding only the eligible
 * and participating product counts. isSuccessful returns true without inspecting either block.
 * Unknown JSON properties are skipped at each level.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionsUpdateResponse extends IGatewayResponse {

	private Metadata	metadata;
	private Response	response;

	public Metadata getMetadata() {
		return metadata;
	}

	public Response getResponse() {
		return response;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	@Override
	public boolean isSuccessful() {
		return true;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Metadata implements Serializable {

		String	message;
		String	requestId;
		String	requestedURI;
		/**
		 * Boxed Long, so an absent responseTime stays null rather than 0.
		 */
		Long	responseTime;

		public String getMessage() {
			return message;
		}

		public String getRequestId() {
			return requestId;
		}

		public String getRequestedURI() {
			return requestedURI;
		}

		public Long getResponseTime() {
			return responseTime;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setRequestId(String requestId) {
			this.requestId = requestId;
		}

		public void setRequestedURI(String requestedURI) {
			this.requestedURI = requestedURI;
		}

		public void setResponseTime(Long responseTime) {
			this.responseTime = responseTime;
		}
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Response implements Serializable {

		/**
		 * Boxed counts stay null when the reply leaves them out, so check them before unboxing
		 * into int.
		 */
		Integer	eligibleProductCount;
		Integer	participantProductCount;

		public Integer getEligibleProductCount() {
			return eligibleProductCount;
		}

		public Integer getParticipantProductCount() {
			return participantProductCount;
		}

		public void setEligibleProductCount(Integer eligibleProductCount) {
			this.eligibleProductCount = eligibleProductCount;
		}

		public void setParticipantProductCount(Integer participantProductCount) {
			this.participantProductCount = participantProductCount;
		}
	}

}
