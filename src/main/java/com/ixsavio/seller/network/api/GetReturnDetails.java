/*
 * Builds a POST request that looks up return details by return type, return status, and a search
 * term within a search field, with the response parsed into GetReturnDetailsAPIRes. The main
 * constructor is private and takes its arguments in request, listener, tag order, unlike the
 * tag-first order of several sibling requests. Builder.build() copies its five values into a new
 * GetReturnDetailsAPIReq and passes it in, and copy() uses the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetReturnDetailsAPIReq;
import com.ixsavio.seller.network.model.response.GetReturnDetailsAPIRes;

public class GetReturnDetails extends ApiRequest<GetReturnDetailsAPIReq,GetReturnDetailsAPIRes> {
 
	
	private GetReturnDetails(GetReturnDetailsAPIReq req, ResponseCallback<GetReturnDetailsAPIRes> listener, Object tag) {
	        super(Method.POST, APIEndpoint.GET_RETURN_DETAILS.getURL(),
	               req , GetReturnDetailsAPIRes.class, listener, tag);
	    }

	    /**
	     * This constructor is public, so other code can also clone a request directly; copy()
	     * relies on it.
	     */
	    public GetReturnDetails(GetReturnDetails other) {
	        super(other);
	    }

	    @Override
	    public ApiRequest copy() {
	        return new GetReturnDetails(this);
	    }

	    public static class Builder {
	  					
	        private String returnType;
	        private String returnStatus;
	        private String searchTerm;
	        private String searchField;
	        /**
	         * Defaults to false when setShowResult is not called, and that false is sent in the
	         * request.
	         */
	        private boolean showResult;
	        private ResponseCallback<GetReturnDetailsAPIRes> listener;
	       
	        
	        private Object tag;

	        public Builder setReturnType(String returnType) {
	        	this.returnType = returnType;
	        	return this;
	        }
	        
	        public Builder setReturnStatus( String returnStatus) {
	        	this.returnStatus = returnStatus;
	        	return this;
	        }
	        
	        public Builder setSearchTerm( String searchTerm) {
	        	this.searchTerm = searchTerm;
	        	return this;
	        }
	        
	        public Builder setSearchField(String searchField) {
	        	this.searchField = searchField;
	        	return this;
	        }
	        
	        public Builder setShowResult(boolean showResult) {
	        	this.showResult = showResult;
	        	return this;
	        }
	        	        
	        public Builder setListener(ResponseCallback<GetReturnDetailsAPIRes> listener) {
	            this.listener = listener;
	            return this;
	        }

	        public Builder setTag(Object tag) {
	            this.tag = tag;
	            return this;
	        }

	        /**
	         * build() validates nothing. Each String value the caller did not set is passed to the
	         * request as null, and every call makes a new request object.
	         */
	        public GetReturnDetails build() {
	        	GetReturnDetailsAPIReq req = new GetReturnDetailsAPIReq();
	        	req.setReturnType(this.returnType);
	        	req.setReturnStatus(this.returnStatus);
	        	req.setSearchTerm(this.searchTerm);
	        	req.setSearchField(this.searchField);
	        	req.setShowResult(this.showResult);		                     
	            return new GetReturnDetails(req,listener,tag);
	        }
	    }

}
