/*
 * Holds the relative paths for push registration and deregistration; getURL prefixes one with the
 * server base URL, read on each call, adding no separator between them.
 */
package com.ixsavio.pushgcm;

import com.ixsavio.seller.network.ServerConfig;

public enum PushAPIEndpoint {

    REGISTER_PUSH("notifications/v2/registerForPushNotification?"),
    DEREGISTER_PUSH("v1/unregisterForPushNotification"),;

    private String endpoint;

    PushAPIEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getURL() {
        return ServerConfig.getBaseUrl() + this.getEndpoint();
    }

}
