/*
 * Logs a seller in by email and password and saves the session details when the login succeeds.
 * The builder creates an EmailLoginRequest and the keepSession flag. The constructor passes null
 * as the body object and keeps the request itself, so getBody can encode it as the form fields
 * j_username and j_password. After a successful login, onLoginSuccess writes the seller email,
 * company name, force-logout number and token to preferences, and stores the encrypted password
 * under the seller's email. The sellerEmail value it writes is the header that the ads requests
 * read later.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.EmailLoginRequest;
import com.ixsavio.seller.network.model.response.LoginResponse;
import com.ixsavio.seller.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class EmailLoginApi extends LoginApi<EmailLoginRequest> {

	@Override
	public byte[] getBody() {
		// The email is trimmed here but the password is not, so a password with leading or
		// trailing spaces is sent as it was typed.
		Map<String, String> params = new HashMap<String, String>();
		params.put("j_username", request.getEmail().trim());
		params.put("j_password", request.getPassword());
		return encodeParameters(params, "utf-8");
	}
	
	@Override
	protected void onLoginSuccess(LoginResponse response)
	{
		PrefManager.putString("sellerEmail", response.getPayload().getSellerDetails().getSellerEmail());
		PrefManager.putString("sellerCompanyName", response.getPayload().getSellerDetails().getSellerCompanyName());
		PrefManager.putLong("sellerLogoutNo", response.getPayload().getSellerDetails().getForceLogoutNumber());
		PrefManager.putString("loginToken", response.getPayload().getToken());
		// This stored copy of the password is trimmed, unlike the one sent in getBody.
		String pwd =  request.getPassword().trim();
		// If encryption fails, the exception is only printed: the other preferences are already
		// written, and no password entry is saved.
		try {
			String pwdEnc = AesCipher.encrypt(pwd);
			// The preference key is the seller's own email, so each seller who logs in on the
			// device gets a separate entry.
			PrefManager.putString(response.getPayload().getSellerDetails().getSellerEmail(), pwdEnc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private EmailLoginApi(EmailLoginApi request) {
		super(request);
		// Copies the login request and the autoLogin flag onto the new instance, so the copy
		// encodes the same body and keeps the same session setting.
		this.request = request.request;
		this.autoLogin = request.autoLogin;
	}
	
	private EmailLoginApi(Object owner, EmailLoginRequest request, ResponseCallback<LoginResponse> listener, boolean keepSession) {
		// Null is passed as the body object because getBody builds the form from the request field
		// set on the next line.
		super(Method.POST, APIEndpoint.LOGIN.getURL(), null, LoginResponse.class, listener, owner);
		this.request = request;
		this.autoLogin = keepSession;
	}
		
	public static class EmailLoginBuilder{
		
		private String email;
		private String password;
		private Object owner;
		private ResponseCallback<LoginResponse> listener;
		/**
		 * Defaults to false, so the session flag is false unless setKeepSession(true) is called.
		 */
		private boolean keepSession = false;
		
		public EmailLoginApi build(){
			EmailLoginRequest loginRequest =  new EmailLoginRequest();
			loginRequest.setEmail(email);
			loginRequest.setPassword(password);
			Logger.debug("build login request with email: "+email);
			return new EmailLoginApi(owner, loginRequest, listener, keepSession);
		}

		public EmailLoginBuilder setEmail(String email) {
			this.email = email;
			return this;
		}

		public EmailLoginBuilder setListener(
				ResponseCallback<LoginResponse> listener) {
			this.listener = listener;
			return this;
		}

		public EmailLoginBuilder setPassword(String password) {
			this.password = password;
			return this;
		}

		public EmailLoginBuilder setOwner(Object owner) {
			this.owner = owner;
			return this;
		}

		public EmailLoginBuilder setKeepSession(boolean keepSession) {
			this.keepSession = keepSession;
			return this;
		}
		
	}

	@Override
	public ApiRequest copy() {
		return new EmailLoginApi(this);
	}

}
