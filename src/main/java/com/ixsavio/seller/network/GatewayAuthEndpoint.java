/*
 * Holds the three token paths on the auth server. getUrl joins each path to ServerConfig's auth
 * server URL, read at call time, without adding a slash.
 */
package com.ixsavio.seller.network;

public enum GatewayAuthEndpoint {

   AUTH_TOKEN("application/user/valid/authcode"),
   GENERATE_TOKEN("application/accesstoken/authcode"),
   REFRESH_TOKEN("application/refresh/accesstoken/authcode")

    ;

    private String endpoint;

    GatewayAuthEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getUrl() {
        return ServerConfig.getAuthServerUrl() + endpoint;
    }
}
