/*
 * Posts a lead-creation body to the LEAD_CREATION endpoint and parses the reply as
 * LeadCreationResponse. The body is a LeadCraetionRequest holding mobile number, company name,
 * email, pincode and primary category. Builder methods are named with a set prefix, but each
 * returns the builder so calls can be chained. build copies every collected field into the body
 * and passes it with the listener and tag to the private constructor, and copy duplicates the
 * request through the superclass copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.LeadCraetionRequest;
import com.ixsavio.seller.network.model.response.LeadCreationResponse;

public class LeadCreationApi extends ApiRequest<LeadCraetionRequest, LeadCreationResponse> {

    private LeadCreationApi(Object tag, ResponseCallback<LeadCreationResponse> listener, LeadCraetionRequest request) {
        super(Method.POST, APIEndpoint.LEAD_CREATION.getURL(), request, LeadCreationResponse.class, listener, tag);
    }

    private LeadCreationApi(LeadCreationApi leadCreationApi){
        super(leadCreationApi);
    }

    @Override
    public ApiRequest copy() {
        return new LeadCreationApi(this);
    }

    public static class Builder {

        private ResponseCallback<LeadCreationResponse> listener;
        /**
         * No builder method assigns this field, so build passes a null tag.
         */
        private Object tag;
        private String pincode;
        private String primaryCategory;
        private String companyName;
        private String emailId;
        private String mobileNo;

        public LeadCreationApi build() {

            LeadCraetionRequest request = new LeadCraetionRequest();
            // Each field is optional at this point: any setter that was not called leaves its
            // value null in the body.
            request.setMobileNo(mobileNo);
            request.setCompanyName(companyName);
            request.setEmailID(emailId);
            request.setPincode(pincode);
            request.setPrimaryCategory(primaryCategory);
            return new LeadCreationApi(tag, listener, request);

        }

        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder setEmailId(String emailId) {
            this.emailId = emailId;
            return this;
        }

        public Builder setListener(ResponseCallback<LeadCreationResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
            return this;
        }

        public Builder setPincode(String pincode) {
            this.pincode = pincode;
            return this;
        }

        public Builder setPrimaryCategory(String primaryCategory) {
            this.primaryCategory = primaryCategory;
            return this;
        }
    }
}
