/*
 * Sends a POST with login credentials to the gateway auth-token endpoint and, when the parsed
 * reply reports success, saves its auth code in preferences under pref_gateway_token. The nested
 * Builder collects the credentials, reads the app id from ServerConfig at build time and passes
 * the request body to the public constructor. GatewayRequest does the parsing, and this class only
 * inspects the parsed result afterwards. The request adds itself to the shared NetworkManager
 * queue at IMMEDIATE priority and adds itself again on each connectivity callback.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAuthEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.AuthTokenRequest;
import com.ixsavio.seller.network.model.response.AuthTokenResponse;

public class AuthTokenApi extends GatewayRequest<AuthTokenRequest, AuthTokenResponse> {
    @Override
    public PendingRequest copy() {
        return new AuthTokenApi(this);
    }

    @Override
    public Priority getPriority() {
        // Volley's queue serves higher-priority requests first, so this token call goes ahead of
        // lower-priority requests waiting in the same queue.
        return Priority.IMMEDIATE;
    }

    @Override
    protected Response<AuthTokenResponse> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<AuthTokenResponse> result = super.parseNetworkResponse(networkResponse);
        // When the superclass produced no parsed object, the response is returned unchanged and no
        // preference is written.
        if(result.result == null){
            return result;
        }
        if(result.result.isSuccessful()) {
            // Volley runs parseNetworkResponse before it delivers the result to the listener, so
            // the new token is already stored when the callback fires. An unsuccessful reply
            // leaves any earlier stored token as it was.
            PrefManager.putString("pref_gateway_token", result.result.getAuthCode());
        }
        return result;
    }

    @Override
    public void enqueue() {
        NetworkManager.getRequestQueue().add(this);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        // Each connectivity callback adds this request to the shared queue again, whatever value
        // isConnected has.
        enqueue();
    }

    public static class Builder {
        private String clientSecret;
        private String username;
        private String deviceId;
    private String password;
        /**
         * No setter assigns tag, so requests built here carry a null tag.
         */
        private Object tag = null;
        private ResponseCallback<AuthTokenResponse> listener ;

        public Builder setListener(ResponseCallback<AuthTokenResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
    }


        public Builder setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }


        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public AuthTokenApi build(){
            // The device id comes from ServerConfig on every build call. The Builder has no setter
            // for it, so the deviceId field is overwritten each time.
            deviceId = ServerConfig.getAppId();
            AuthTokenRequest request = new AuthTokenRequest(deviceId, "appId", "seller", username, password, clientSecret);
        return new AuthTokenApi(this.tag, this.listener, request);
        }
    }

    protected AuthTokenApi(AuthTokenApi src) {
        super(src);
    }

    public AuthTokenApi(Object tag, ResponseCallback<AuthTokenResponse> listener, AuthTokenRequest request) {
        super(Request.Method.POST ,
                GatewayAuthEndpoint.AUTH_TOKEN.getUrl() , request , AuthTokenResponse.class , listener , tag);
    }
}
