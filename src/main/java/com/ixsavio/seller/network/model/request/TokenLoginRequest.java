/*
 * Wraps one token string, which is given through the constructor and can be replaced with
 * setToken.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * Login by a saved login token; TokenLoginApi sends it as the "loginToken" form field.
 */
public class TokenLoginRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String token;

    public TokenLoginRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
