/*
 * Sends a GET to the dispute-reasons endpoint with a request that carries one return type, built
 * through DisputeReasonsBuilder. The constructor is public and takes a ready request object, so
 * callers may also bypass the builder. Calls run at Volley's IMMEDIATE priority, and copy()
 * returns a new instance built by the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.DisputeReasonRequest;
import com.ixsavio.seller.network.model.response.DisputeReasonResponse;

/**
 * This class is for fetching dispute reasons for a return type.
 */
public class DisputeReasonsApi extends ApiRequest<DisputeReasonRequest,DisputeReasonResponse> {

    /**
     * Passes the request object to the base along with DisputeReasonResponse.class as the reply
     * type.
     */
    public DisputeReasonsApi(Object tag, ResponseCallback<DisputeReasonResponse> listener, DisputeReasonRequest request) {
        super(Request.Method.GET, APIEndpoint.GET_DISPUTE_REASONS.getURL(), request,
                DisputeReasonResponse.class, listener, tag);

    }

    @Override
    public Priority getPriority() {
        // Puts this call ahead of lower-priority requests waiting in the same Volley queue.
        return Priority.IMMEDIATE;
    }

    @Override
    public ApiRequest copy() {
        return new DisputeReasonsApi(this);
    }


    private DisputeReasonsApi(DisputeReasonsApi request){
        super(request);
    }

    public static class DisputeReasonsBuilder {
        private Object tag;
        private ResponseCallback<DisputeReasonResponse> listener;

        private String returnType;

        /**
         * A fresh DisputeReasonRequest is made on every build, and an unset return type is sent as
         * null.
         */
        public DisputeReasonsApi build() {
            DisputeReasonRequest req = new DisputeReasonRequest();
            req.setReturnType(returnType);

            return new DisputeReasonsApi(tag, listener, req);
        }

        public DisputeReasonsBuilder listener(ResponseCallback<DisputeReasonResponse> listener) {
            this.listener = listener;
            return this;
        }

        public DisputeReasonsBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DisputeReasonsBuilder returnType(String returnType) {
            this.returnType = returnType;
            return this;
        }
    }
}
