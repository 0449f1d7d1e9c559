/*
 * Creates a new manifest by POSTing package reference codes and a fulfillment mode to the
 * new-manifest endpoint, and delivers the CreateNewManifestResponse to the listener. Both
 * constructors are private, so outside code can only get an instance through
 * CreateManifestBuilder: set the fields, then call build(). copy() uses the private copy
 * constructor and leaves what is duplicated to the base class.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.CreateNewManifestRequest;
import com.ixsavio.seller.network.model.response.CreateNewManifestResponse;

import java.util.List;

public class CreateManifestApi extends ApiRequest<CreateNewManifestRequest, CreateNewManifestResponse> {

    @Override
    public ApiRequest copy() {
        return new CreateManifestApi(this);
    }

    private CreateManifestApi(Object tag, ResponseCallback<CreateNewManifestResponse> listener, CreateNewManifestRequest request){
        super(Request.Method.POST, APIEndpoint.NEW_MANIFEST.getURL(), request, CreateNewManifestResponse.class,
                listener, tag);

    }

    private CreateManifestApi(CreateManifestApi request) {
        super(request);
    }

    public static class CreateManifestBuilder {

        List<String> packageReferenceCodes;
        String fulfillmentMode;
        private Object tag;
        private ResponseCallback<CreateNewManifestResponse> listener;

        /**
         * Fills a fresh CreateNewManifestRequest through its setters. A field that was never set
         * is passed as null, and the list of codes is passed as the same object the caller gave.
         */
        public CreateManifestApi build() {
            CreateNewManifestRequest request = new CreateNewManifestRequest();
            request.setFulfillmentMode(fulfillmentMode);
            request.setPackageReferenceCodes(packageReferenceCodes);
            CreateManifestApi apiRequest = new CreateManifestApi(tag, listener, request);
            return apiRequest;
        }

        public CreateManifestBuilder setPackageReferenceCodes(List<String> packageReferenceCodes) {
            this.packageReferenceCodes = packageReferenceCodes;
            return this;
        }

        public CreateManifestBuilder setFulfillmentMode(String fulfillmentMode) {
            this.fulfillmentMode = fulfillmentMode;
            return this;
        }

        public CreateManifestBuilder setListener(ResponseCallback<CreateNewManifestResponse>  listener) {
            this.listener = listener;
            return this;
        }

        public CreateManifestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
}
