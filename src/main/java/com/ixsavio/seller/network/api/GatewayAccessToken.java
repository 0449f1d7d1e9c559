/*
 * Obtains a gateway access token by posting the client id, client secret and auth code from
 * ServerConfig to the GENERATE_TOKEN endpoint. When the parsed reply reports success, the access
 * token, refresh token and expiry are written to preferences before the response reaches the
 * listener. The request runs at IMMEDIATE priority and strips any x-seller-authz-token from the
 * inherited headers. It goes straight onto the Volley queue, both in enqueue() and on every
 * connectivity change.
 */
package com.ixsavio.seller.network.api;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAuthEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.GatewayAccessTokenRequest;
import com.ixsavio.seller.network.model.response.GatewayAccessTokenResponse;

import java.util.Map;

public class GatewayAccessToken extends GatewayRequest<GatewayAccessTokenRequest, GatewayAccessTokenResponse> {
    public GatewayAccessToken(Object tag, ResponseCallback<GatewayAccessTokenResponse> listener, GatewayAccessTokenRequest request) {
        super(Method.POST, GatewayAuthEndpoint.GENERATE_TOKEN.getUrl(), request, GatewayAccessTokenResponse.class, listener, tag);
    }

    /**
     * Re-adds itself to the queue on every connectivity change, whether isConnected is true or
     * false.
     */
    @Override
    public void onConnectionChanged(boolean isConnected) {
        enqueue();
    }

    /**
     * Adds the request directly to Volley's request queue, replacing the inherited enqueue
     * behaviour.
     */
    @Override
    public void enqueue() {
        NetworkManager.getRequestQueue().add(this);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Takes every header the base class supplies and removes only the seller authorisation
        // token key, so a token request never sends that header.
        Map<String, String> headers = super.getHeaders();
        headers.remove("x-seller-authz-token");
        return headers;
    }

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        return new GatewayAccessToken(this);
    }

    /**
     * Volley parses on a worker thread before delivery, so the preferences are already updated
     * when the listener receives a successful result.
     */
    @Override
    protected Response<GatewayAccessTokenResponse> parseNetworkResponse(NetworkResponse response) {
        Response<GatewayAccessTokenResponse> parsed = super.parseNetworkResponse(response);
        GatewayAccessTokenResponse result = parsed.result;
        // A reply with no parsed result is returned untouched and saves nothing.
        if(result == null)
            return parsed;

        if(result.isSuccessful()) {
            // Empty or missing tokens are stored as empty strings and a missing expiry as 0. As a
            // result, each successful reply overwrites all three saved values.
            PrefManager.putString("pref_gateway_access_token", TextUtils.isEmpty(result.getAccessToken())?"":result.getAccessToken() );
            PrefManager.putString("pref_gateway_refresh_token", !TextUtils.isEmpty(result.getRefreshToken())? result.getRefreshToken():"");
            PrefManager.putLong("pref_gateway_expires", result.getExpires() == null?0:result.getExpires());
        }
        return parsed;
    }

    protected GatewayAccessToken(GatewayAccessToken original) {
        super(original);
    }


    /**
     * Has no tag setter, so every built request carries a null tag.
     */
    public static class Builder {
        private ResponseCallback<GatewayAccessTokenResponse> listener;
        private Object tag;
        private String clientId;
        private String clientSecret;
        private String authCode;

        /**
         * Credentials are read from ServerConfig each time build() runs, replacing whatever the
         * fields held. The builder offers no other way to supply them.
         */
        public GatewayAccessToken build() {
            GatewayAccessTokenRequest request = new GatewayAccessTokenRequest();
            clientId = ServerConfig.getClientKey();
            clientSecret = ServerConfig.getClientSecret();
            authCode = ServerConfig.getGatewayToken();
            request.setClientId(clientId);
            request.setAuthCode(authCode);
            request.setClientSecret(clientSecret);
            return new GatewayAccessToken(tag, listener, request);
        }

        public Builder withListener(ResponseCallback<GatewayAccessTokenResponse> listener) {
            this.listener = listener;
            return this;
        }
    }

}
