/*
 * Maps the login answer: a payload with an authenticated flag, a message for bad credentials, a
 * token, a seller type, the seller's privileges and code, and the seller's profile and contact
 * details. Every level is marked ignoreUnknown, so extra server fields are skipped while parsing.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse extends ValueObject implements Serializable {

	/**
	 * Fixes the serialized form's version so stored or sent instances stay readable as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private Payload payload;
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable {
		/**
		 * Message text for a failed login; null when the JSON does not include it.
		 */
		private String badCredentialsMessage;
		private AuthorizationDetail authorizationDetail;
		private String token;
		private String sellerType;
		/**
		 * Boxed, so it can be null when the JSON omits it.
		 */
		private Boolean authenticated;
		private SellerDetails sellerDetails;

		public AuthorizationDetail getAuthorizationDetail() {
			return authorizationDetail;
		}

		public String getBadCredentialsMessage() {
			return badCredentialsMessage;
		}

		public SellerDetails getSellerDetails() {
			return sellerDetails;
		}

		public String getSellerType() {
			return sellerType;
		}

		public String getToken() {
			return token;
		}

		/**
		 * Returns the boxed value unchanged, unlike a null-to-false getter, so callers must test
		 * for null before unboxing or the unboxing throws NullPointerException.
		 */
		public Boolean isAuthenticated() {
			return authenticated;
		}

		public void setAuthenticated(Boolean authenticated) {
			this.authenticated = authenticated;
		}

		public void setAuthorizationDetail(AuthorizationDetail authorizationDetail) {
			this.authorizationDetail = authorizationDetail;
		}

		public void setBadCredentialsMessage(String badCredentialsMessage) {
			this.badCredentialsMessage = badCredentialsMessage;
		}

		public void setSellerDetails(SellerDetails sellerDetails) {
			this.sellerDetails = sellerDetails;
		}

		public void setSellerType(String sellerType) {
			this.sellerType = sellerType;
		}

		public void setToken(String token) {
			this.token = token;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class AuthorizationDetail implements Serializable {
			/**
			 * Null when absent; held as an ArrayList of plain strings with no check on their
			 * values.
			 */
			private ArrayList<String> privileges;
			private String sellerCode;

			public ArrayList<String> getPrivileges() {
				return privileges;
			}

			public String getSellerCode() {
				return sellerCode;
			}

			public void setPrivileges(ArrayList<String> privileges) {
				this.privileges = privileges;
			}

			public void setSellerCode(String sellerCode) {
				this.sellerCode = sellerCode;
			}

		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class SellerDetails implements Serializable {
			private String profileShareMessage;
			private String profileShareURL;
			private String sellerCompanyName;
			private String sellerEmail;
			private String sellerMobileNumber;
			/**
			 * Primitive, so a missing value reads as 0.
			 */
			private long forceLogoutNumber;

			public long getForceLogoutNumber() {
				return forceLogoutNumber;
			}

			public String getProfileShareMessage() {
				return profileShareMessage;
			}

			public String getProfileShareURL() {
				return profileShareURL;
			}

			public String getSellerCompanyName() {
				return sellerCompanyName;
			}

			public String getSellerEmail() {
				return sellerEmail;
			}

			public String getSellerMobileNumber() {
				return sellerMobileNumber;
			}

			public void setForceLogoutNumber(long forceLogoutNumber) {
				this.forceLogoutNumber = forceLogoutNumber;
			}

			public void setProfileShareMessage(String profileShareMessage) {
				this.profileShareMessage = profileShareMessage;
			}

			public void setProfileShareURL(String profileShareURL) {
				this.profileShareURL = profileShareURL;
			}

			public void setSellerCompanyName(String sellerCompanyName) {
				this.sellerCompanyName = sellerCompanyName;
			}

			public void setSellerEmail(String sellerEmail) {
				this.sellerEmail = sellerEmail;
			}

			public void setSellerMobileNumber(String sellerMobileNumber) {
				this.sellerMobileNumber = sellerMobileNumber;
			}
		}
	}
	
	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	
}
