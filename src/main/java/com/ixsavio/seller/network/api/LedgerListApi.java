/*
 * Requests a page of ledger entries as a POST to the gateway's LEDGER_LIST URL, built from a
 * LedgerListRequest. The nested Builder gathers filters (facility codes, SUPC, from and to
 * strings, seller code) and paging (start, page size). build copies all of them into the body and
 * passes it with the listener and tag to the private constructor. The request raises its Volley
 * priority to IMMEDIATE, and copy duplicates it through a public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.LedgerListRequest;
import com.ixsavio.seller.network.model.response.LedgerListResponse;

import java.util.ArrayList;

public class LedgerListApi extends GatewayRequest<LedgerListRequest, LedgerListResponse> {

    private LedgerListApi(Object tag, ResponseCallback<LedgerListResponse> listener, LedgerListRequest request) {
        super(Method.POST, GatewayAPIEndpoint.LEDGER_LIST.getUrl(), request, LedgerListResponse.class, listener, tag);
    }

    /**
     * This constructor is public, unlike the primary constructor, so code outside this class can
     * also create a copy directly.
     */
    public LedgerListApi(LedgerListApi ledgerListApi){
        super(ledgerListApi);

    }

    /**
     * Volley's request queue serves higher-priority requests first, and IMMEDIATE is its highest
     * level, so this call goes ahead of NORMAL or LOW requests waiting in the same queue.
     */
    @Override
    public Request.Priority getPriority() {
        return Request.Priority.IMMEDIATE;
    }

    @Override
    public PendingRequest copy() {
        return new LedgerListApi(this);
    }

    public static class Builder {

        private ResponseCallback<LedgerListResponse> listener;
        private Object tag;
        private ArrayList<String> facilityCodes;
        private String supc;
        /**
         * Paging defaults are start 1 and pageSize 10, so a builder with no paging calls asks for
         * ten entries beginning at 1; neither value is range-checked.
         */
        private int start = 1;
        private int pageSize = 10;
        private String from;
        private String to;
        private String sellerCode;

        public LedgerListApi build() {

            LedgerListRequest request = new LedgerListRequest();
            request.setFacilityCodes(facilityCodes);
            request.setFrom(from);
            request.setTo(to);
            request.setSupc(supc);
            request.setPageSize(pageSize);
            request.setStart(start);
            request.setSellerCode(sellerCode);

            return new LedgerListApi(tag, listener, request);
        }

        public Builder withFacilityCodes(ArrayList<String> facilityCodes) {
            this.facilityCodes = facilityCodes;
            return this;
        }

        public Builder withFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder withListener(ResponseCallback<LedgerListResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder withSellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
            return this;
        }

        public Builder withStart(int start) {
            this.start = start;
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

        public Builder withTo(String to) {
            this.to = to;
            return this;
        }
    }
}
