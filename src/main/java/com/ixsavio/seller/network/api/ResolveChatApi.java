/*
 * Marks a chat case as resolved with a GET to the resolve-chat endpoint, sending the case id in a
 * request object. Builder holds the case id, tag and listener, and build() wraps them. copy()
 * clones the request through the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ResolveChatRequest;
import com.ixsavio.seller.network.model.response.ResolveChatResponse;

public class ResolveChatApi extends ApiRequest<ResolveChatRequest, ResolveChatResponse> {

    private ResolveChatApi(Object tag, ResponseCallback<ResolveChatResponse> listener, ResolveChatRequest requestBody) {
        // The request object is passed even though the method is GET, so ApiRequest decides how
        // the case id is sent.
        super(Method.GET, APIEndpoint.RESOLVE_CHAT.getURL(), requestBody, ResolveChatResponse.class, listener, tag);
    }

    @Override
    public PendingRequest copy() {
        return new ResolveChatApi(this);
    }

    /**
     * Public, so any holder of an instance can clone it directly as well as through copy().
     */
    public ResolveChatApi(ResolveChatApi other) {
        super(other);
    }
    
    public static class Builder {
        private Object tag;
        private ResponseCallback<ResolveChatResponse> listener;
        private String caseId;

        public ResolveChatApi build() {
            ResolveChatRequest body = new ResolveChatRequest();
            // A case id that was never set is sent as null.
            body.setCaseID( caseId);
            return new ResolveChatApi(tag, listener, body);
        }

        public Builder setCaseId( String caseId) {
            this.caseId = caseId;
            return this;
        }

        public Builder setListener(ResponseCallback<ResolveChatResponse> listener) {

            this.listener = listener;
            return this;
        }

        

        public Builder setTag(Object tag) {

            this.tag = tag;
            return this;
        }

    }
}
