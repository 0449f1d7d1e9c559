/*
 * Searches return details with a POST that carries a search field, a search term, a return type, a
 * return status and a showResult flag. ReturnDetailsBuilder collects these values. build() copies
 * them into a new GetReturnsSearchDetailsRequest and then calls the private constructor, whose
 * parameter order is request, listener, tag. The public copy constructor backs copy(), leaving it
 * to ApiRequest what is carried over.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetReturnsSearchDetailsRequest;
import com.ixsavio.seller.network.model.response.GetReturnDetailsAPIRes;

public class ReturnDetailsApi extends ApiRequest<GetReturnsSearchDetailsRequest,GetReturnDetailsAPIRes>{
    
    private ReturnDetailsApi(
            GetReturnsSearchDetailsRequest request, ResponseCallback<GetReturnDetailsAPIRes> listener,
            Object tag) {
        // The assembled request is the POST payload, and GetReturnDetailsAPIRes is the reply type
        // handed to the base.
        super(Request.Method.POST, APIEndpoint.GET_RETURN_DETAILS.getURL(), request,
                GetReturnDetailsAPIRes.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        return new ReturnDetailsApi(this);
    }


    public ReturnDetailsApi(ReturnDetailsApi request){
        super(request);
    }

    public static class ReturnDetailsBuilder {
        private Object tag;
        private ResponseCallback<GetReturnDetailsAPIRes> listener;
        private String searchField;
        private String searchTerm;
        private String returnType;
        private String returnStatus;
        /**
         * This is a primitive boolean, so a builder that never calls showResult() sends false,
         * while the String fields stay null when unset.
         */
        private boolean showResult;

        public ReturnDetailsApi build() {
            GetReturnsSearchDetailsRequest req = new GetReturnsSearchDetailsRequest();
            req.setSearchField(searchField);
            req.setSearchTerm(searchTerm);
            req.setReturnType(returnType);
            req.setReturnStatus(returnStatus);
            req.setShowResult(showResult);
            // The argument order matches the constructor's request, listener, tag, which differs
            // from the tag-first order used, for example, in SendChatMessageApi.
            return new ReturnDetailsApi(req, listener, tag);
        }

        public ReturnDetailsBuilder listener(ResponseCallback<GetReturnDetailsAPIRes> listener) {
            this.listener = listener;
            return this;
        }

        public ReturnDetailsBuilder returnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
            return this;
        }

        public ReturnDetailsBuilder returnType(String returnType) {
            this.returnType = returnType;
            return this;
        }

        public ReturnDetailsBuilder searchField(String searchField) {
            this.searchField = searchField;
            return this;
        }

        public ReturnDetailsBuilder searchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public ReturnDetailsBuilder showResult(boolean showResult) {
            this.showResult = showResult;
            return this;
        }

        public ReturnDetailsBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }
    
    
    
}
