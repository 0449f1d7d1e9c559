/*
 * POSTs a case id and message text to the SEND_CHAT_MESSAGE endpoint. Callers either chain the
 * builder and call build(), which copies the two strings into a new SendMessageRequest, or pass a
 * ready request to the public constructor. No header or priority overrides exist, so the
 * ApiRequest defaults apply. copy() returns a new instance through the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SendMessageRequest;
import com.ixsavio.seller.network.model.response.SendMessageResponse;

/**
 * Sends a chat message for a particular case.
 */

public class SendChatMessageApi extends ApiRequest<SendMessageRequest, SendMessageResponse> {

    public SendChatMessageApi(Object tag, ResponseCallback<SendMessageResponse> listener, SendMessageRequest request) {
        super(Request.Method.POST, APIEndpoint.SEND_CHAT_MESSAGE.getURL(), request,
                SendMessageResponse.class, listener, tag);
    }

    @Override
    public PendingRequest copy() {
        return new SendChatMessageApi(this);
    }


    public SendChatMessageApi(SendChatMessageApi request){
        super(request);
    }

    public static class SendChatMessageBuilder {
        private Object tag;
        private ResponseCallback<SendMessageResponse> listener;

        private String caseId;
        private String message;

        /**
         * A fresh request object is made on every build. An unset case id or message is passed on
         * as null, and nothing checks that the message is non-empty.
         */
        public SendChatMessageApi build() {
            SendMessageRequest req = new SendMessageRequest();

            req.setCaseId(caseId);
            req.setMessage(message);

            // The tag goes first, matching the public constructor's order of tag, listener,
            // request.
            return new SendChatMessageApi(tag, listener, req);
        }

        public SendChatMessageBuilder caseId(String caseId) {
            this.caseId = caseId;
            return this;
        }

        public SendChatMessageBuilder listener(ResponseCallback<SendMessageResponse> listener) {
            this.listener = listener;
            return this;
        }

        public SendChatMessageBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public SendChatMessageBuilder message(String message) {
            this.message = message;
            return this;
        }

    }
    
}
