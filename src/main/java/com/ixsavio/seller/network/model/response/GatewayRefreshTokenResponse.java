/*
 * Holds the token pair and expiry returned by a refresh call, filled by Jackson through the
 * setters. Success is computed here from the two tokens, not read from the reply.
 */
package com.ixsavio.seller.network.model.response;

import android.text.TextUtils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Token pair from a refresh; like GatewayAccessTokenResponse, success is derived from the tokens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GatewayRefreshTokenResponse extends IGatewayResponse implements Serializable {

    private String accessToken;
    /**
     * Boxed, so a missing expiry stays null.
     */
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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public boolean isSuccessful() {
        // TextUtils.isEmpty is true for null or zero length, so both tokens must have text. For
        // example, accessToken set and refreshToken null gives false. expires is not consulted.
        return !(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken));
    }
}
