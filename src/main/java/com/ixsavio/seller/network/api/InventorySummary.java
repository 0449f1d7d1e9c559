/*
 * Requests an inventory summary for one SUPC and seller across a list of facility codes from the
 * gateway's INVENTORY_SUMMARY endpoint. New requests from field values come only from the nested
 * Builder, because the main constructor is private. The public copy constructor and copy()
 * duplicate an existing request. Requests run at IMMEDIATE priority.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.InventorySummaryRequest;
import com.ixsavio.seller.network.model.response.InventorySummaryResponse;

import java.util.ArrayList;

public class InventorySummary extends GatewayRequest<InventorySummaryRequest, InventorySummaryResponse> {

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        return new InventorySummary(this);
    }

    /**
     * Private: creating a request from field values goes through Builder.build().
     */
    private InventorySummary(Object tag, ResponseCallback<InventorySummaryResponse> listener, InventorySummaryRequest request) {
        super(Method.POST, GatewayAPIEndpoint.INVENTORY_SUMMARY.getUrl(), request, InventorySummaryResponse.class, listener, tag);
    }

    /**
     * Public copy constructor that leaves the duplication to GatewayRequest.
     */
    public InventorySummary(InventorySummary original) {
        super(original);
    }

    public static class Builder {
        private Object tag;
        private ResponseCallback<InventorySummaryResponse> listener;
        private String supc;
        private String sellerCode;
        /**
         * Kept as the caller's ArrayList reference; the builder makes no copy.
         */
        private ArrayList<String> facilityCodes;

        /**
         * Unset fields go into the request as null, and nothing is validated here.
         */
        public InventorySummary build() {
            InventorySummaryRequest request = new InventorySummaryRequest();
            request.setFacilityCodes(facilityCodes);
            request.setSellerCode(sellerCode);
            request.setSupc(supc);
            InventorySummary inventorySummary = new InventorySummary(tag, listener, request);
            return inventorySummary;
        }


        public Builder withFacilityCodes(ArrayList<String> facilityCodes) {
            this.facilityCodes = facilityCodes;
            return this;
        }

        public Builder withListener(ResponseCallback<InventorySummaryResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withSellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
            return this;
        }

        public Builder withSupc(String supc) {
            this.supc = supc;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }

}
