/*
 * Builds a POST request to the RAISE_QUERY endpoint that submits a query, with the response parsed
 * into RaiseQueryResponse. The query carries category, sub-category and problem area ids, a mobile
 * number, a subject and body, optional attachments, a request type and a referenced query id. Both
 * constructors are private, so callers fill Builder and call build(), which copies all nine values
 * into a RaiseQueryRequest in one pass. copy() clones through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.RaiseQueryRequest;
import com.ixsavio.seller.network.model.response.RaiseQueryResponse;

import java.util.List;

public class RaiseQuery extends ApiRequest<RaiseQueryRequest, RaiseQueryResponse> {

    private RaiseQuery(
            Object tag,
            ResponseCallback<RaiseQueryResponse> listener,
            RaiseQueryRequest request) {
        super(
                Method.POST,
                APIEndpoint.RAISE_QUERY.getURL(),
                request, RaiseQueryResponse.class, listener, tag);
    }

    private RaiseQuery(RaiseQuery raiseQuery) {
        super(raiseQuery);
    }

    @Override
    public ApiRequest copy() {
        return new RaiseQuery(this);
    }
    
    public static class Builder {

        private String categoryId;
        private String subCategoryId;
        private String problemAreaId;
        private String mobileNumber;
        /**
         * subject and body share one declaration but have separate setters; both stay null if not
         * set.
         */
        private String subject,body;
        /**
         * The attachment list is stored as the caller's reference, without copying, and stays null
         * when setAttachments is not called.
         */
        private List<RaiseQueryRequest.Attachments> attachments;
        private String requestType;
        /**
         * Null unless setReferencedQueryId is called, so a query built without it carries no
         * referenced id.
         */
        private String referencedQueryId;
        private ResponseCallback<RaiseQueryResponse> listener;
        private Object tag;

	
        public Builder setCategoryId(String categoryId){
        	this.categoryId = categoryId;
        	return this;
        }
        
        public Builder setSubCategoryId(String subCategoryId){
        	this.subCategoryId = subCategoryId;
        	return this;
        }
        
        public Builder setProblemAreaId(String problemAreaId){
        	this.problemAreaId = problemAreaId;
        	return this;
        }

        public Builder setMobileNumber(String mobileNumber){
        	this.mobileNumber = mobileNumber;
        	return this;
        }
        
        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }
        
        public Builder setBody(String body) {
            this.body = body;
            return this;
        }
        
        public Builder setAttachments(List<RaiseQueryRequest.Attachments> attachments) {
            this.attachments = attachments;
            return this;
        }
        public Builder setRequestType(String requestType) {
            this.requestType = requestType;
            return this;
        }
        public Builder setReferencedQueryId(String referencedQueryId) {
            this.referencedQueryId = referencedQueryId;
            return this;
        }
        public Builder setListener(ResponseCallback<RaiseQueryResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * No setter is required before build(): every value missing from the builder is sent as
         * null. Each call creates a fresh RaiseQueryRequest from the builder's current fields, so
         * one builder can produce several requests.
         */
        public RaiseQuery build() {
        	
        	RaiseQueryRequest raiseQueryReq = new RaiseQueryRequest();
        	raiseQueryReq.setCategoryId(this.categoryId);
        	raiseQueryReq.setSubCategoryId(this.subCategoryId);
        	raiseQueryReq.setProblemAreaId(this.problemAreaId);
        	raiseQueryReq.setMobileNumber(this.mobileNumber);
        	raiseQueryReq.setSubject(this.subject);
        	raiseQueryReq.setBody(this.body);
        	raiseQueryReq.setAttachments(this.attachments);
        	raiseQueryReq.setRequestType(this.requestType);
        	raiseQueryReq.setReferencedQueryId(this.referencedQueryId);
            return new RaiseQuery(tag, listener,raiseQueryReq);
        }
    }
    
}
