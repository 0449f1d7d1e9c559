/*
 * Posts a GetActiveManifestRequest to the GET_ACTIVE_MANIFEST endpoint and delivers the parsed
 * GetActiveManifestResponse to the listener. The request body carries a single field, the
 * fulfillment mode. The nested Builder collects that mode with the listener and tag, and build
 * creates the body and passes everything to the private constructor. copy duplicates the request
 * through the superclass copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetActiveManifestRequest;
import com.ixsavio.seller.network.model.response.GetActiveManifestResponse;

public class GetActiveManifestApi extends ApiRequest<GetActiveManifestRequest, GetActiveManifestResponse> {

    private GetActiveManifestApi(Object tag, ResponseCallback<GetActiveManifestResponse> listener, GetActiveManifestRequest request) {
        super(Method.POST, APIEndpoint.GET_ACTIVE_MANIFEST.getURL(), request, GetActiveManifestResponse.class, listener, tag);
    }

    private GetActiveManifestApi(GetActiveManifestApi getActiveManifestApi){
        super(getActiveManifestApi);
    }

    @Override
    public ApiRequest copy() {
        return new GetActiveManifestApi(this);
    }

    public static class Builder {

        private ResponseCallback<GetActiveManifestResponse> listener;
        private Object tag;
        private String fulfillmentMode;

        public GetActiveManifestApi build() {

            GetActiveManifestRequest request = new GetActiveManifestRequest();
            // No check is made on the mode, so if withFulfillmentMode was not called, the body
            // carries a null mode.
            request.setFulfillmentMode(fulfillmentMode);

            return new GetActiveManifestApi(tag, listener, request);

        }

        public Builder withFulfillmentMode(String fulfillmentMode) {
            this.fulfillmentMode = fulfillmentMode;
            return this;
        }

        public Builder withListener(ResponseCallback<GetActiveManifestResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }

}
