package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ClickToConnectRequest;
import com.ixsavio.seller.network.model.response.ClickToConnectResponse;

/**
 * Posts a click-to-connect request built from the seller's category, problem area and contact
 * number.
 */
public class ClickToConnectCall extends ApiRequest<ClickToConnectRequest, ClickToConnectResponse> {


    public ClickToConnectCall(Object tag,
                              ResponseCallback<ClickToConnectResponse> listener,
                              ClickToConnectRequest request) {
        // Uses the CLICK_TO_CONNTECT constant as spelled, and renaming it must match APIEndpoint.
        super(Method.POST, APIEndpoint.CLICK_TO_CONNTECT.getURL(), request, ClickToConnectResponse.class, listener, tag);
    }


    @Override
    public PendingRequest copy() {
        // Copies go through the private copy constructor so the builder and public constructor
        // stay the only ways to make a fresh call.
        return new ClickToConnectCall(this);
    }

    private ClickToConnectCall(ClickToConnectCall api) {
        super(api);
    }


    /**
     * vamSeller is a primitive and defaults to false when never set; the String fields default to
     * null.
     */
    public static class ClickToConnectBuilder {

        private Object tag;
        private ResponseCallback<ClickToConnectResponse> listener;
        private String mobileNumber;
        private String problemAreaName;
        private String subCategoryName;
        private boolean vamSeller;
        private String categoryName;


        public ClickToConnectCall build() {
            ClickToConnectRequest request = new ClickToConnectRequest();
            request.setCategoryName(categoryName);
            request.setSubCategoryName(subCategoryName);
            request.setMobileNumber(mobileNumber);
            // The VAM flag is always sent, even when the caller never set it.
            request.setVAMSeller(vamSeller);
            request.setProblemAreaName(problemAreaName);
            return new ClickToConnectCall(tag, listener, request);
        }


        public ClickToConnectBuilder categoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public ClickToConnectBuilder listener(ResponseCallback<ClickToConnectResponse> listener) {
            this.listener = listener;
            return this;
        }

        public ClickToConnectBuilder mobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public ClickToConnectBuilder problemAreaName(String problemAreaName) {
            this.problemAreaName = problemAreaName;
            return this;
        }

        public ClickToConnectBuilder subCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
            return this;
        }

        public ClickToConnectBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ClickToConnectBuilder vamSeller(boolean vamSeller) {
            this.vamSeller = vamSeller;
            return this;
        }
    }
}
