/*
 * Holds the auth code from a gateway reply and counts the call as successful only when that code
 * is neither null nor empty, as judged by TextUtils.isEmpty.
 */
package com.ixsavio.seller.network.model.response;

import android.text.TextUtils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthTokenResponse extends IGatewayResponse implements Serializable {

	private String authCode;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	
	@Override
	public boolean isSuccessful() {
		return !TextUtils.isEmpty(authCode);
	}

}
