package com.ixsavio.pushgcm.model.response;

import com.ixsavio.seller.network.model.response.ValueObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON fields are ignored, so extra server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SNSRegistrationResponse extends ValueObject implements Serializable {

	/**
	 * Null until the response is parsed or setPayload is called; callers should check it before
	 * use.
	 */
	private Payload payload;

	/**
	 * The nested payload also ignores unknown fields, independently of the outer class.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload {

		private String endpointARN;

		private String userPref;

		/**
		 * @return the endpointARN
		 */
		public String getEndpointARN() {
			return endpointARN;
		}

		/**
		 * @return the userPref
		 */
		public String getUserPref() {
			return userPref;
		}

		/**
		 * @param endpointARN
		 *            the endpointARN to set
		 */
		public void setEndpointARN(final String endpointARN) {
			this.endpointARN = endpointARN;
		}

		/**
		 * @param userPref
		 *            the userPref to set
		 */
		public void setUserPref(final String userPref) {
			this.userPref = userPref;
		}

	}

	/**
	 * @return the payload
	 */
	public Payload getPayload() {
		return payload;
	}

	/**
	 * @param payload
	 *            the payload to set
	 */
	public void setPayload(final Payload payload) {
		this.payload = payload;
	}

}
