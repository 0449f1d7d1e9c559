/*
 * Posts a list of seller/SUPC pairs to the gateway FM change-request SUPC search endpoint and
 * hands the parsed GetFMMigrationStateBySellerSupcPairListResponse to a ResponseCallback. The
 * Builder keeps the listener, tag and pair list until build is called. build then wraps the list
 * in a new request body and passes it to the private constructor. copy gives this instance to the
 * GatewayRequest copy constructor to produce a separate request object.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetFMMigrationStateBySellerSupcPairListRequest;
import com.ixsavio.seller.network.model.response.GetFMMigrationStateBySellerSupcPairListResponse;

import java.util.List;

public class FmMigrationStateBySellerSupcApi extends GatewayRequest<GetFMMigrationStateBySellerSupcPairListRequest, GetFMMigrationStateBySellerSupcPairListResponse> {


    @Override
    public PendingRequest copy() {
        return new FmMigrationStateBySellerSupcApi(this);
    }

    public static class Builder {

        private ResponseCallback<GetFMMigrationStateBySellerSupcPairListResponse> listener ;
        /**
         * Stays null unless setTag is called.
         */
        private Object tag = null;
        private List<GetFMMigrationStateBySellerSupcPairListRequest.SellerSUPCPair> sellerSupcPairs;

        public Builder setListener(ResponseCallback<GetFMMigrationStateBySellerSupcPairListResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSellerSupcPairs(List<GetFMMigrationStateBySellerSupcPairListRequest.SellerSUPCPair> sellerSupcPairs) {
            this.sellerSupcPairs = sellerSupcPairs;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public FmMigrationStateBySellerSupcApi build(){
            GetFMMigrationStateBySellerSupcPairListRequest request = new GetFMMigrationStateBySellerSupcPairListRequest();
            // The Builder's list reference goes straight into the request body. If
            // setSellerSupcPairs was never called, the body gets null.
            request.setSellerSUPCPairs(this.sellerSupcPairs);
            return new FmMigrationStateBySellerSupcApi(this.listener, this.tag, request);
        }
    }

    public FmMigrationStateBySellerSupcApi(FmMigrationStateBySellerSupcApi src) {
        super(src);
    }

    /**
     * Private, so callers get an instance only through the Builder or by copying an existing
     * request.
     */
    private FmMigrationStateBySellerSupcApi(ResponseCallback<GetFMMigrationStateBySellerSupcPairListResponse> listener, Object tag, GetFMMigrationStateBySellerSupcPairListRequest request) {
        super(Request.Method.POST ,
                GatewayAPIEndpoint.FM_CHANGE_REQUEST_SUPC_SEARCH.getUrl() , request , GetFMMigrationStateBySellerSupcPairListResponse.class , listener , tag);
    }
}
