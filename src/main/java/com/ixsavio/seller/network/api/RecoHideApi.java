/*
 * Sends a GET through GatewayRequest and GatewayAPIEndpoint rather than ApiRequest, targeting the
 * RECO_HIDE endpoint with a context, a reason code and a supc. The builder collects these values,
 * and build() copies them into a new NoThanksAPIRequest. The public constructor takes its
 * arguments in the order request, listener, tag.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.NoThanksAPIRequest;
import com.ixsavio.seller.network.model.response.NoThanksAPIResponse;

public class RecoHideApi extends GatewayRequest<NoThanksAPIRequest,NoThanksAPIResponse> {

    public RecoHideApi(NoThanksAPIRequest request, ResponseCallback<NoThanksAPIResponse> listener, Object tag) {
        // The endpoint accessor here is getUrl(), not getURL() as on APIEndpoint, because the
        // gateway endpoints are a separate type.
        super(Method.GET, GatewayAPIEndpoint.RECO_HIDE.getUrl(), request, NoThanksAPIResponse.class, listener, tag);
    }

    @Override
    public PendingRequest copy() {

        return null;
    }

    /**
     * Collects the values for one call, and each setter returns the builder so the calls can be
     * chained.
     */
    public static class RecoHideBuilder
    {
        private Object tag;
        private ResponseCallback<NoThanksAPIResponse> listener;
        private String context;
        private String reasonCode;
        private String supc;
        private Integer validity;

        /**
         * A new NoThanksAPIRequest is made on every build, and any string field that was not set
         * reaches it as null.
         */
        public RecoHideApi build() {
            NoThanksAPIRequest request=new NoThanksAPIRequest();
            request.setContext(context);
            request.setReasonCode(reasonCode);
            request.setSupc(supc);
            request.setValidity(validity);
            return new RecoHideApi(request, listener, tag);
        }


        public RecoHideBuilder context(String context) {
            this.context = context;
            return this;
        }

        public RecoHideBuilder listener(ResponseCallback<NoThanksAPIResponse> listener) {
            this.listener = listener;
            return this;
        }

        public RecoHideBuilder reasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
            return this;
        }

        public RecoHideBuilder supc(String supc) {
            this.supc = supc;
            return this;
        }

        public RecoHideBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }


    }
}
