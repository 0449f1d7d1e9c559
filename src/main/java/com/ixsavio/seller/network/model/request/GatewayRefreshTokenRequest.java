/*
 * Holds a client id, an auth code and a refresh token as a Jackson-mapped serializable bean;
 * unlike the access-token request, it carries no client secret.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GatewayRefreshTokenRequest implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after recompiling, as long as the
     * field types stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String clientId;
    private String authCode;
    private String refreshToken;

    public String getClientId() {
        return clientId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
