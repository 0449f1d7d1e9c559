/*
 * Builds a GET request with no body to the ads seller login endpoint, with the response parsed
 * into AdsSellerInfoLoginResponse. The main constructor is private, so instances come from
 * Builder, which only carries the listener and tag, or from the public copy constructor that
 * copy() uses. Like the ads product list request, each send adds the stored seller email as a
 * sellerEmail header.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.AdsSellerInfoLoginResponse;

import java.util.Map;

public class AdsSellerLogin extends ApiRequest<Void, AdsSellerInfoLoginResponse> {


    private AdsSellerLogin(Object tag, ResponseCallback<AdsSellerInfoLoginResponse> listener) {
        super(Method.GET, APIEndpoint.ADS_SELLER_LOGIN.getURL(), null, AdsSellerInfoLoginResponse.class, listener, tag);
    }

    public AdsSellerLogin(AdsSellerLogin copy) {
        super(copy);
    }

    @Override
    public PendingRequest copy() {
        return new AdsSellerLogin(this);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> defaultHeaders = super.getHeaders();
        
        // An empty string is sent when no seller email has been stored in preferences.
        defaultHeaders.put("sellerEmail", PrefManager.getString("sellerEmail", ""));
        return defaultHeaders;
    }
    
    public static class Builder {

        private ResponseCallback<AdsSellerInfoLoginResponse> listener;
        private Object tag;

        public Builder setListener(ResponseCallback<AdsSellerInfoLoginResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public AdsSellerLogin build() {
            return new AdsSellerLogin(tag, listener);
        }
    }


}
