/*
 * Gets a seller's holidays by POSTing a GetSellerHolidaysRequest through the gateway endpoint
 * rather than the direct API endpoints. It returns a GetSellerHolidaysResponse to the listener at
 * IMMEDIATE priority. SellerHolidaysBuilder takes the seller code, tag and listener. Before
 * constructing the request, build() also sets both the request and response protocol on the entity
 * to PROTOCOL_JSON.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetSellerHolidaysRequest;
import com.ixsavio.seller.network.model.response.GetSellerHolidaysResponse;

public class SellerHolidaysApi extends GatewayRequest<GetSellerHolidaysRequest,GetSellerHolidaysResponse> {

    public SellerHolidaysApi(Object tag,ResponseCallback<GetSellerHolidaysResponse> listener, GetSellerHolidaysRequest requestEntity) {
        super(Request.Method.POST, GatewayAPIEndpoint.GET_SELLER_HOLIDAY.getUrl(), requestEntity, GetSellerHolidaysResponse.class, listener, tag);
    }

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        // Goes through the private copy constructor, so the GatewayRequest base decides what is
        // duplicated.
        return new SellerHolidaysApi(this);
    }

    private SellerHolidaysApi(SellerHolidaysApi other){
        super(other);
    }

    public static class SellerHolidaysBuilder {

        private String sellerCode;
        private Object tag;
        private ResponseCallback<GetSellerHolidaysResponse> listener;

        public SellerHolidaysApi build() {

            GetSellerHolidaysRequest requestEntity = new GetSellerHolidaysRequest();
            // The seller code comes only from the builder, and when left unset it is sent as null.
            requestEntity.setSellerCode(sellerCode) ;
            // Both protocols are set the same way on every build, and no builder setter can change
            // them.
            requestEntity.setResponseProtocol("PROTOCOL_JSON");
            requestEntity.setRequestProtocol("PROTOCOL_JSON");

            SellerHolidaysApi apiRequest = new SellerHolidaysApi(tag, listener, requestEntity);
            return apiRequest;
        }

        public SellerHolidaysBuilder setListener(ResponseCallback<GetSellerHolidaysResponse> listener) {
            this.listener = listener;
            return this;
        }

        public SellerHolidaysBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public SellerHolidaysBuilder setSellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
            return this;
        }

    }
}
