/*
 * Posts a seller's new brand-management cases to the gateway's BRAND_CREATE_NEW_CASE endpoint and
 * returns a BrandManagementCreateCaseResponse through a ResponseCallback. The nested Builder
 * assembles the request body from a list of CreateNewRequests entries, the seller code and contact
 * details. Both constructors are package-private, so code outside this package creates instances
 * only through the Builder or copy(). copy() clones an existing request through the copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.BrandManagementCreateCaseRequest;
import com.ixsavio.seller.network.model.response.BrandManagementCreateCaseResponse;

import java.util.List;

public class BrandManagementCreateCase extends GatewayRequest<BrandManagementCreateCaseRequest, BrandManagementCreateCaseResponse> {

    BrandManagementCreateCase(Object tag, ResponseCallback<BrandManagementCreateCaseResponse> listener,
                              BrandManagementCreateCaseRequest request) {
        super(Method.POST, GatewayAPIEndpoint.BRAND_CREATE_NEW_CASE.getUrl(), request, BrandManagementCreateCaseResponse.class, listener, tag);
    }

    /**
     * Returns a new instance made by the copy constructor, which leaves the copying of state to
     * GatewayRequest.
     */
    @Override
    public BrandManagementCreateCase copy() {
        return new BrandManagementCreateCase(this);
    }

    BrandManagementCreateCase(BrandManagementCreateCase original) {
        super(original);
    }

    public static class Builder {
        private ResponseCallback<BrandManagementCreateCaseResponse> listener;
        private Object tag;
        /**
         * Neither protocol field has a setter, so every request built here declares PROTOCOL_JSON
         * for both request and response.
         */
        private String requestProtocol = "PROTOCOL_JSON";
        private String responseProtocol = "PROTOCOL_JSON";
        private String sellerCode;
        /**
         * The builder keeps the caller's list reference and makes no copy of its own.
         */
        private List<BrandManagementCreateCaseRequest.CreateNewRequests> createNewRequests;
        private String sellerEmail;
        /**
         * Boxed Long, so an unset mobile number stays null in the request instead of becoming 0.
         */
        private Long sellerMobile;

        /**
         * Each call builds a new request body from the current fields. Unset strings, the mobile
         * number and the list are sent as null.
         */
        public BrandManagementCreateCase build() {
            BrandManagementCreateCaseRequest request = new BrandManagementCreateCaseRequest();
            request.setRequestProtocol(requestProtocol);
            request.setResponseProtocol(responseProtocol);
            request.setSellerCode(sellerCode);
            request.setCreateNewRequests(createNewRequests);
            request.setSellerMobile(sellerMobile);
            request.setSellerEmail(sellerEmail);
            return new BrandManagementCreateCase(tag, listener, request);
        }

        public Builder withCreateNewRequests(List<BrandManagementCreateCaseRequest.CreateNewRequests> createNewRequests) {
            this.createNewRequests = createNewRequests;
            return this;
        }

        public Builder withListener(ResponseCallback<BrandManagementCreateCaseResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withSellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
            return this;
        }

        public Builder withSellerEmail(String sellerEmail) {
            this.sellerEmail = sellerEmail;
            return this;
        }

        public Builder withSellerMobile(Long mobile) {
            this.sellerMobile = mobile;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }

}
