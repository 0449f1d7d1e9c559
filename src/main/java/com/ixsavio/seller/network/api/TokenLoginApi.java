/*
 * Logs a seller in with a saved login token instead of a password. The builder creates a
 * TokenLoginRequest from the token and creates the request with the keepSession flag. getBody
 * sends the trimmed token as the form field loginToken. When the login succeeds, the seller email
 * and the token returned by the server replace the stored values, which later requests read as the
 * sellerEmail header and the next token.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.TokenLoginRequest;
import com.ixsavio.seller.network.model.response.LoginResponse;
import com.ixsavio.seller.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class TokenLoginApi extends LoginApi<TokenLoginRequest> {

	@Override
	public byte[] getBody() {
		Map<String, String> params = new HashMap<String, String>();
		// The token is trimmed before it is encoded; if it was never set, getToken() returns null
		// and this line throws a NullPointerException.
		params.put("loginToken", request.getToken().trim());
		return encodeParameters(params, "utf-8");
	}

	@Override
	protected void onLoginSuccess(LoginResponse response) {
		PrefManager.putString("sellerEmail", response.getPayload().getSellerDetails().getSellerEmail());
		// The token in the response is stored in place of the one just used, so the next token
		// login sends the new value.
		PrefManager.putString("loginToken", response.getPayload().getToken());
	}

	private TokenLoginApi(TokenLoginApi request) {
		super(request);
		// Copies the request and the autoLogin flag onto the new instance, so the copy sends the
		// same token and keeps the same session setting.
		this.request = request.request;
		this.autoLogin = request.autoLogin;
	}

	private TokenLoginApi(Object owner, TokenLoginRequest request, ResponseCallback<LoginResponse> listener, boolean keepSession) {
		// Unlike EmailLoginApi, this passes the request object to the base constructor as well,
		// although getBody encodes the form itself.
		super(Request.Method.POST, APIEndpoint.TOKEN_LOGIN.getURL(), request, LoginResponse.class, listener, owner);
		this.request = request;
		this.autoLogin = keepSession;
	}

	public static class TokenLoginBuilder {

		private Object owner;
		private String token;
		private ResponseCallback<LoginResponse> listener;
		/**
		 * Defaults to false; this builder has no setter for it, so every token login is built with
		 * autoLogin set to false.
		 */
		private boolean keepSession = false;

		public TokenLoginBuilder() {
		}

		public TokenLoginApi build() {
			TokenLoginRequest loginRequest = new TokenLoginRequest(token);
			Logger.debug("build login request with token");
			return new TokenLoginApi(owner, loginRequest, listener, keepSession);
		}

		public TokenLoginBuilder setListener(ResponseCallback<LoginResponse> listener) {
			this.listener = listener;
			return TokenLoginBuilder.this;
		}

		public TokenLoginBuilder setOwner(Object owner) {
			this.owner = owner;
			return TokenLoginBuilder.this;
		}

		public TokenLoginBuilder setToken(String token) {
			this.token = token;
			return TokenLoginBuilder.this;
		}
	}

	@Override
	public ApiRequest copy() {
		return new TokenLoginApi(this);
	}
}
