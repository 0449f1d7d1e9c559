/*
 * Holds three strings, a client id, an auth code and a client secret, as a plain bean that Jackson
 * maps through its getter and setter names and that Java serialization can write whole.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped on reading instead of failing, so extra keys from the server
 * do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GatewayAccessTokenRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String clientId;
    private String authCode;
    private String clientSecret;

    public String getClientId() {
        return clientId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
