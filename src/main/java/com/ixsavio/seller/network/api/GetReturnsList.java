/*
 * Builds a paged POST request for the seller's returns list, with the response parsed into
 * GetReturnsListAPIRes. The request carries separate RMS and RTO indexes, a page size, a return
 * status, an optional filter and a show-results flag, and Builder copies these into a
 * GetReturnsListAPIReq. Unlike most requests here, the cache lifetime depends on the request body:
 * the show-results flag chooses between one day and half an hour. getEndpoint() reports the
 * GET_RETURNS_LIST endpoint.
 */
package com.ixsavio.seller.network.api;

import android.text.format.DateUtils;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.request.GetReturnsListAPIReq;
import com.ixsavio.seller.network.model.response.GetReturnsListAPIRes;

public class GetReturnsList extends ApiRequest<GetReturnsListAPIReq, GetReturnsListAPIRes> {

    
	
	@Override
    public String getEndpoint() {
        return APIEndpoint.GET_RETURNS_LIST.getEndpoint(); 
    }	
	
	
	@Override
	protected long getCacheDuration() {
		// DAY_IN_MILLIS is 86,400,000 ms; requests built with setShowResults(true) keep this
		// value.
		long ttl = DateUtils.DAY_IN_MILLIS; //24 hours
		// When the body's showResults is false, as it is when setShowResults was never called, the
		// lifetime drops to 1,800,000 ms. That is 1,800 s, or 30 minutes, one 48th of a day.
		if (requestBody.isShowResults() == false) {
			ttl = 1800000; // 0.5 hour
		} 
        return ttl;
    }
	
	@Override
    public boolean isCacheable() {
        return requestBody.toString() != null;
    }
	
	private GetReturnsList(GetReturnsListAPIReq req, ResponseCallback<GetReturnsListAPIRes> listener, Object tag) {
	        super(Method.POST, APIEndpoint.GET_RETURNS_LIST.getURL(),
	               req , GetReturnsListAPIRes.class, listener, tag);
	    }

	    public GetReturnsList(GetReturnsList other) {
	        super(other);
	    }

	    @Override
	    public ApiRequest copy() {
	        return new GetReturnsList(this);
	    }

	    public static class Builder {
	        private int rmsIndex;
	        private int rtoIndex;
	        /**
	         * Starts at 10, so the request asks for ten items per page unless setPageSize changes
	         * it. Both indexes start at 0.
	         */
	        private int pageSize = 10;
	        /**
	         * Stays null unless setFilter is called, and build() passes that null on to the
	         * request.
	         */
	        private GenericFilter.Filter filter;
	        
	        private boolean showResults;
	        private String returnStatus;
	        private ResponseCallback<GetReturnsListAPIRes> listener;
	       	        
	        private Object tag;

	        public Builder setFilter(GenericFilter.Filter flt) {
	        	this.filter = flt;
	        	return this;
	        }
	        
	        public Builder setRmsIndex( int rmsIndex) {
	        	this.rmsIndex = rmsIndex;
	        	return this;
	        }
	        
	        public Builder setRtoIndex( int rtoIndex) {
	        	this.rtoIndex = rtoIndex;
	        	return this;
	        }

	        public Builder setPageSize( int pageSize) {
	        	this.pageSize = pageSize;
	        	return this;
	        }

	        public Builder setReturnStatus( String returnStatus) {
	        	this.returnStatus = returnStatus;
	        	return this;
	        }
	        
	        public Builder setShowResults( boolean results) {
	        	this.showResults = results;
	        	return this;
	        }
	        
	        
	        public Builder setListener(ResponseCallback<GetReturnsListAPIRes> listener) {
	            this.listener = listener;
	            return this;
	        }

	        public Builder setTag(Object tag) {
	            this.tag = tag;
	            return this;
	        }

	        public GetReturnsList build() {
	        	GetReturnsListAPIReq req = new GetReturnsListAPIReq();
	        	req.setPageSize(this.pageSize);
	        	req.setReturnStatus(this.returnStatus);
	        	req.setRmsIndex(this.rmsIndex);
	        	req.setRtoIndex(this.rtoIndex);
	        	req.setShowResults(this.showResults);		   
	        	req.setFilter(filter);
	            return new GetReturnsList(req, listener, tag);
	        }
	    }
}
