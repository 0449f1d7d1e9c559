/*
 * Requests tracking history for a batch of package reference codes with a gateway POST. The
 * payload marks both the request protocol and the response protocol as JSON. getHeaders adds the
 * seller email read from preferences to the base headers, so each send carries whatever email is
 * stored at that moment. The Builder assembles the payload, and copy() duplicates a request
 * through the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.OrderTrackHistoryRequest;
import com.ixsavio.seller.network.model.response.OrderTrackHistoryResponse;

import java.util.List;
import java.util.Map;

public class OrderTrackHistoryApi extends GatewayRequest<OrderTrackHistoryRequest, OrderTrackHistoryResponse> {

    private OrderTrackHistoryApi(Object tag, ResponseCallback<OrderTrackHistoryResponse> listener,
            OrderTrackHistoryRequest requestPayload) {
        super(Method.POST, GatewayAPIEndpoint.GET_TRACKING_PACKAGE_HISTORY_INBATCH.getUrl(), requestPayload,
                OrderTrackHistoryResponse.class, listener, tag);
    }

    public OrderTrackHistoryApi(OrderTrackHistoryApi request) {
        super(request);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The base headers are fetched first and sellerEmail is added to them. If super already
        // supplies a header with that name, put replaces its value.
        Map<String, String> headers = super.getHeaders();
        // A missing preference gives an empty string, so the header is always present, though it
        // may be empty.
        String sellerEmail = PrefManager.getString("sellerEmail", "");
        headers.put("sellerEmail", sellerEmail);
        return headers;
    }

    @Override
    public PendingRequest copy() {
        return new OrderTrackHistoryApi(this);
    }

    public static class Builder {

        /**
         * This field has no access modifier and is passed as-is into the payload. If it is never
         * set, null is sent.
         */
        List<String> referenceCodes;

        private ResponseCallback<OrderTrackHistoryResponse> listener;

        private Object context;

        public OrderTrackHistoryApi build() {
            OrderTrackHistoryRequest item = new OrderTrackHistoryRequest();
            item.setReferenceCodes(referenceCodes);
            item.setResponseProtocol("PROTOCOL_JSON");
            item.setRequestProtocol("PROTOCOL_JSON");
            return new OrderTrackHistoryApi(context, listener, item);
        }

        public Builder setListener(ResponseCallback<OrderTrackHistoryResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setReferenceCodes(List<String> referenceCodes) {
            this.referenceCodes = referenceCodes;
            return this;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }
    }
}
