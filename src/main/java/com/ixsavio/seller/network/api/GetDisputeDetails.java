/*
 * Builds a GET request for the details of one dispute case, identified by a case id, with the
 * response parsed into GetDisputeDetailsRes. Both constructors are private, so there are two entry
 * points. Builder.build() wraps the case id in a GetDisputeDetailsReq, and copy() duplicates an
 * existing request through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetDisputeDetailsReq;
import com.ixsavio.seller.network.model.response.GetDisputeDetailsRes;

public class GetDisputeDetails extends ApiRequest<GetDisputeDetailsReq,GetDisputeDetailsRes> {
 
	
	/**
	 * The request object is handed to the base class together with the GET method; how it reaches
	 * the server is left to ApiRequest.
	 */
	private GetDisputeDetails(Object tag, ResponseCallback<GetDisputeDetailsRes> listener, GetDisputeDetailsReq req) {
        super(Method.GET, APIEndpoint.GET_DISPUTE_DETAILS.getURL(),
               req,
                GetDisputeDetailsRes.class, listener, tag);
    }

    private GetDisputeDetails(GetDisputeDetails getDispute) {
        super(getDispute);
    }

    @Override
    public ApiRequest copy() {
        return new GetDisputeDetails(this);
    }

    public static class Builder {
        /**
         * Left null when setCaseId is not called; build() still creates the request and sends the
         * null case id.
         */
        private String caseId;
        private ResponseCallback<GetDisputeDetailsRes> listener;
       
        
        private Object tag;



        public Builder setCaseId(String caseId) {
            this.caseId = caseId;
            return this;
        }
        
        public Builder setListener(ResponseCallback<GetDisputeDetailsRes> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetDisputeDetails build() {
        	GetDisputeDetailsReq req = new GetDisputeDetailsReq();
            req.setCaseId(caseId);
                     
            return new GetDisputeDetails(tag, listener,req);
        }
    }

}
