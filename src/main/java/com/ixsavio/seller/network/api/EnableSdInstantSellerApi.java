/*
 * Builds a POST request that sends a single boolean flag to the enable-instant-seller endpoint and
 * hands an EnableSDInstantSellerResponse to a listener. The builder puts the flag into an
 * EnableSDInstantSellerRequest and constructs the request with the tag and listener. copy makes a
 * duplicate through the protected constructor that accepts any ApiRequest.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.EnableSDInstantSellerRequest;
import com.ixsavio.seller.network.model.response.EnableSDInstantSellerResponse;

public class EnableSdInstantSellerApi extends ApiRequest<EnableSDInstantSellerRequest, EnableSDInstantSellerResponse> {
    /**
     * Public constructor that sends the body as given, so a caller who skips the builder sets the
     * flag directly.
     */
    public EnableSdInstantSellerApi(Object reqTag, ResponseCallback<EnableSDInstantSellerResponse> listener,
                                    EnableSDInstantSellerRequest request) {
        super(Method.POST, APIEndpoint.ENABLE_SD_INSTANT_SELLER.getURL(),
                request, EnableSDInstantSellerResponse.class, listener, reqTag);
    }

    @Override
    public ApiRequest copy() {
        // Duplicates this request through the protected constructor, which leaves moving the state
        // to ApiRequest.
        return new EnableSdInstantSellerApi(this);
    }

    /**
     * A builder class for building EnableSDInstantSellerApi
     *
     */
    public static class EnableSdInstantSellerApiBuilder {

        private Object                           tag;
        /**
         * False unless enabled(true) is called, so build sends false when the flag is never set.
         */
        private boolean                          enabled;
        private ResponseCallback<EnableSDInstantSellerResponse> listener;

        /**
         * Builds the EnableSDInstantSellerApi Request
         *
         * @return
         */
        public EnableSdInstantSellerApi build() {
            EnableSDInstantSellerRequest request = new EnableSDInstantSellerRequest();
            request.setEnabled(enabled);
            return new EnableSdInstantSellerApi(tag, listener, request);
        }

        public EnableSdInstantSellerApiBuilder enabled( boolean aEnabled) {
            enabled = aEnabled;
            return this;
        }

        /**
         * Setter for listener
         * @param listener
         * @return
         */
        public EnableSdInstantSellerApiBuilder listener(
                ResponseCallback<EnableSDInstantSellerResponse> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Setter for tag
         * @param tag
         * @return
         */
        public EnableSdInstantSellerApiBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }


    /**
     * Takes any ApiRequest, not only this type; copy always passes this.
     */
    protected EnableSdInstantSellerApi(ApiRequest other) {
        super(other);
    }
}
