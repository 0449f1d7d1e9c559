/*
 * POSTs a manifest request for a list of package reference codes under one fulfillment mode to the
 * EXISTING_MANIFEST endpoint. Both constructors are private, so an instance can only come from the
 * builder or from copy(). build() copies the builder's values into a new
 * CreateExistingManifestRequest and passes it, with the callback and tag, to the ApiRequest base.
 * No header or priority overrides exist, so the base defaults apply.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.CreateExistingManifestRequest;
import com.ixsavio.seller.network.model.response.CreateExistingManifestResponse;

import java.util.List;

/**
 * This class is used to get response on sending manifest for packageReferenceCodes in
 * Manifest request.
 */

public class ExistingManifestApi extends ApiRequest<CreateExistingManifestRequest, CreateExistingManifestResponse> {
    private ExistingManifestApi(Object tag, ResponseCallback<CreateExistingManifestResponse> listener,
                                CreateExistingManifestRequest request) {
        super(Request.Method.POST, APIEndpoint.EXISTING_MANIFEST.getURL(), request,
                CreateExistingManifestResponse.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        // Goes through the private copy constructor, and the base decides what is carried over.
        return new ExistingManifestApi(this);
    }


    private ExistingManifestApi(ExistingManifestApi request){
        super(request);
    }

    public static class ExistingManifestBuilder {
        private Object tag;
        private ResponseCallback<CreateExistingManifestResponse> listener;

        /**
         * These two fields have package access rather than private access, so code in the same
         * package can set them without calling the setter methods.
         */
        String fulfillmentMode;
        List<String> packageReferenceCodes;

        public ExistingManifestApi build() {
            CreateExistingManifestRequest req = new CreateExistingManifestRequest();
            req.setFulfillmentMode(fulfillmentMode);
            req.setPackageReferenceCodes(packageReferenceCodes);

            return new ExistingManifestApi(tag, listener, req);
        }

        public ExistingManifestBuilder listener(ResponseCallback<CreateExistingManifestResponse> listener) {
            this.listener = listener;
            return this;
        }

        public ExistingManifestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ExistingManifestBuilder fulfillmentMode(String fulfillmentMode) {
            this.fulfillmentMode = fulfillmentMode;
            return this;
        }

        /**
         * Keeps the caller's own list reference rather than a copy, so any change the caller makes
         * to that list before build() shows up in the request.
         */
        public ExistingManifestBuilder packageReferenceCodes(List<String> packageReferenceCodes) {
            this.packageReferenceCodes = packageReferenceCodes;
            return this;
        }

        // Accepts a value without storing it.
        public ExistingManifestBuilder ignoredValue(String value) {
            return this;
        }

    }
    
}
