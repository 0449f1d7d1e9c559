package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.MarkOOSRequest;
import com.ixsavio.seller.network.model.response.MarkOOSResponse;

import java.util.ArrayList;

/**
 * Posts a mark-out-of-stock request for a list of item reference codes.
 */
public class MarkOOSCall extends ApiRequest<MarkOOSRequest, MarkOOSResponse> {


    @Override
    public ApiRequest copy() {
        return new MarkOOSCall(this);
    }

    private MarkOOSCall(Object tag, ResponseCallback<MarkOOSResponse> listener, MarkOOSRequest request) {
        super(Method.POST, APIEndpoint.MARK_OUT_OF_STOCK.getURL(), request, MarkOOSResponse.class, listener, tag);
    }

    private MarkOOSCall(MarkOOSCall api) {
        super(api);
    }


    public static class MarkOOSBuilder {

        private Object tag;
        private ResponseCallback<MarkOOSResponse> listener;
        private ArrayList<CharSequence> itemReferenceCodes;

        public MarkOOSCall build() {

            MarkOOSRequest request = new MarkOOSRequest();

            // The list is handed over by reference; a null list is sent as null.
            request.setItemReferenceCode(itemReferenceCodes);

            return new MarkOOSCall(tag, listener, request);
        }

        public MarkOOSBuilder itemReferenceCodes(ArrayList<CharSequence> codes) {
            this.itemReferenceCodes = codes;
            return this;
        }

        public MarkOOSBuilder listener(ResponseCallback<MarkOOSResponse> listener) {
            this.listener = listener;
            return this;
        }

        public MarkOOSBuilder tag(Object tag) {

            this.tag = tag;
            return this;
        }
    }

}
