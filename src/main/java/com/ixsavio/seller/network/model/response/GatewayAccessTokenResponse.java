/*
 * Holds the token pair and expiry returned by a gateway token call, and judges success by whether
 * both tokens are present.
 */
package com.ixsavio.seller.network.model.response;

import android.text.TextUtils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GatewayAccessTokenResponse extends IGatewayResponse implements Serializable {

	private String accessToken;
	private Long expires;
	private String refreshToken;

	public String getAccessToken() {
		return accessToken;
	}

	public Long getExpires() {
		return expires;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	/**
	 * TextUtils.isEmpty is true for null or zero length, so a reply with accessToken set but
	 * refreshToken null yields false; expires plays no part.
	 */
	@Override
	public boolean isSuccessful() {
		return !(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken));
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExpires(Long expires) {
		this.expires = expires;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
