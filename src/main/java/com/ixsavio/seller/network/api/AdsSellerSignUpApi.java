/*
 * Sends a GET to the ads seller sign-up endpoint with no caller data. The builder only collects a
 * callback and a tag, and the private constructor always supplies a new, empty
 * AdsSellerSignUpRequest. As with the seller-info call, each request adds a sellerEmail header
 * taken from preferences. copy() produces a fresh instance through the public copy constructor,
 * which leaves it to ApiRequest to decide what is carried over.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsSellerSignUpRequest;
import com.ixsavio.seller.network.model.response.AdsSellerSignUpResponse;

import java.util.Map;

public class AdsSellerSignUpApi extends ApiRequest<AdsSellerSignUpRequest, AdsSellerSignUpResponse> {

    public static class AdsSellerSignUpBuilder {
        private Object tag;
        private ResponseCallback<AdsSellerSignUpResponse> listener;

        /**
         * No request fields are taken here, because the body object is created inside the
         * constructor instead.
         */
        public AdsSellerSignUpApi build() {

            return new AdsSellerSignUpApi(tag, listener);
        }


        public AdsSellerSignUpBuilder listener(ResponseCallback<AdsSellerSignUpResponse> listener) {
            this.listener = listener;
            return this;
        }

        public AdsSellerSignUpBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Keeps the base headers and adds the stored seller e-mail under the key sellerEmail.
        Map<String, String> headers = super.getHeaders();
        String email = PrefManager.getString("sellerEmail", "");
        headers.put("sellerEmail", email);
        return headers;
    }

    @Override
    public PendingRequest copy() {
        return new AdsSellerSignUpApi(this);
    }

    private AdsSellerSignUpApi(Object tag, ResponseCallback<AdsSellerSignUpResponse> listener) {
        super(Method.GET, APIEndpoint.ADS_SELLER_SIGN_UP.getURL(), new AdsSellerSignUpRequest(),
                AdsSellerSignUpResponse.class, listener, tag);
    }

    public AdsSellerSignUpApi(AdsSellerSignUpApi request){
        super(request);
    }

}
