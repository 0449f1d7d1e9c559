/*
 * Builds a POST request for FAQs filtered by a category id, a subcategory id and a problem area
 * id, answered with a GetFAQsResponse2. The builder gathers the three ids plus a tag and a
 * listener, puts the ids into a GetFAQsRequest and passes it to the private constructor. When the
 * request is sent, the class adds an accept-Type header to the base headers. copy duplicates the
 * request through its copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetFAQsRequest;
import com.ixsavio.seller.network.model.response.GetFAQsResponse2;

import java.util.Map;

public class FaqsApi extends ApiRequest<GetFAQsRequest, GetFAQsResponse2> {
    /**
     * Private, so instances come only from the builder or from copy; the URL is the GET_FAQS_QMS
     * endpoint.
     */
    private FaqsApi( Object reqTag, ResponseCallback<GetFAQsResponse2> listener, GetFAQsRequest request) {
        super(Method.POST, APIEndpoint.GET_FAQS_QMS.getURL(), request, GetFAQsResponse2.class,
                listener, reqTag);
    }

    private FaqsApi(FaqsApi other) {
        super(other);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Adds to the map from the base class rather than building a new one. The base headers are
        // kept, and accept-Type is added, or replaced, with ApiRequest.ACCEPT_TYPE.
        Map<String, String> params = super.getHeaders();

        params.put("accept-Type", ApiRequest.ACCEPT_TYPE);
        return params;
    }

    @Override
    public ApiRequest copy() {
        return new FaqsApi(this);
    }

    /**
     * A builder class for building FaqsApi
     *
     */
    public static class FaqsApiBuilder {

        /**
         * Each id stays null if its setter is not called, and build passes that null on into the
         * request body.
         */
        private String             categoryId;
        private String             problemAreaId;
        private String             subCategoryId;
        private Object             tag;
        private ResponseCallback<GetFAQsResponse2> listener;

        /**
         * Builds the FaqsApi Request
         *
         * @return
         */
        public FaqsApi build() {
            GetFAQsRequest request = new GetFAQsRequest();
            request.setCategoryId(categoryId);
            request.setProblemAreaId(problemAreaId);
            request.setSubCategoryId(subCategoryId);
            // Arguments are in the order tag, listener, request, matching the private constructor.
            return new FaqsApi(tag, listener, request);
        }

        public FaqsApiBuilder categoryId( String aCategoryId) {
            categoryId = aCategoryId;
            return this;
        }

        /**
         * Setter for listener
         *
         * @param listener
         * @return
         */
        public FaqsApiBuilder listener( ResponseCallback<GetFAQsResponse2> listener) {
            this.listener = listener;
            return this;
        }

        public FaqsApiBuilder problemAreaId( String aProblemAreaId) {
            problemAreaId = aProblemAreaId;
            return this;
        }

        public FaqsApiBuilder subCategoryId( String aSubCategoryId) {
            subCategoryId = aSubCategoryId;
            return this;
        }

        /**
         * Setter for tag
         *
         * @param tag
         * @return
         */
        public FaqsApiBuilder tag( Object tag) {
            this.tag = tag;
            return this;
        }
    }

}
