/*
 * Holds the push register and deregister paths. getURL appends each path to the push URL from
 * ServerConfig, read on every call.
 */
package com.ixsavio.seller.network;

public enum PushAPIEndpoint {

    REGISTER_PUSH("insert"),
    DEREGISTER_PUSH("delete")
    ;

    private String endpoint;

    PushAPIEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getURL() {
        return ServerConfig.getPushUrl() + endpoint;
    }
}
