/*
 * Splits a package through the gateway. It POSTs invoice codes, a fulfillment model code, nested
 * lists of seller items and an invoice-check flag to the split-package endpoint, and returns a
 * SplitPackageResponse to the listener. SplitPackageBuilder collects these values, and build()
 * adds the stored seller code before calling the public constructor. The endpoint always comes
 * from GatewayAPIEndpoint.SPLIT_PACKAGE, and copy() uses the public copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SplitPackageRequest;
import com.ixsavio.seller.network.model.response.SplitPackageResponse;

import java.util.ArrayList;

public class SplitPackageApi extends GatewayRequest<SplitPackageRequest,SplitPackageResponse> {


    public SplitPackageApi(Object tag, String url, SplitPackageRequest requestEntity,
            Class<SplitPackageResponse> responseEntity, ResponseCallback<SplitPackageResponse> listener) {
        super(Method.POST, GatewayAPIEndpoint.SPLIT_PACKAGE.getUrl(), requestEntity, responseEntity, listener, tag);
    }

    @Override
    public PendingRequest copy() {
        return new SplitPackageApi(this);
    }

    public SplitPackageApi(SplitPackageApi other){
        super(other);

    }
    public static class SplitPackageBuilder {
        private ArrayList<String> invoiceCodes;
        private String fulfillmentModelCode;
        /**
         * A list of lists, handed to the request as the same nested object the caller gave.
         */
        private ArrayList<ArrayList<String>> sellerItems;
        /**
         * Primitive, so it stays false unless setCheckForInvoice is called.
         */
        private boolean checkForInvoice;
        private Object tag;
        private ResponseCallback<SplitPackageResponse> listener;

        public SplitPackageApi build() {
            SplitPackageRequest requestEntity = new SplitPackageRequest();
            requestEntity.setInvoiceCodes(invoiceCodes);
            requestEntity.setFulfillmentModelCode(fulfillmentModelCode);
            requestEntity.setSellerItems(sellerItems);
            // The seller code is the stored one, not taken from the builder.
            requestEntity.setSellerCode(PrefManager.getString("sellerCode", ""));
            // If no seller code has been stored, the prefs default of an empty string is what gets
            // sent.
            requestEntity.setCheckForInvoice(checkForInvoice);
            // The response class and listener go to the base unchanged, and the tag is passed
            // first.
            SplitPackageApi apiRequest = new SplitPackageApi(tag, null, requestEntity,
                    SplitPackageResponse.class, listener);
            return apiRequest;
        }

        public SplitPackageBuilder setInvoiceCodes(ArrayList<String> invoiceCodes){
            this.invoiceCodes = invoiceCodes;
            return this;
        }

        public SplitPackageBuilder setCheckForInvoice(boolean checkForInvoice){
            this.checkForInvoice = checkForInvoice;
            return this;
        }

        public SplitPackageBuilder setFulfillmentModelCode(String fulfillmentModelCode){
            this.fulfillmentModelCode = fulfillmentModelCode;
            return this;
        }

        public SplitPackageBuilder setSellerItems(ArrayList<ArrayList<String>> sellerItems){
            this.sellerItems = sellerItems;
            return this;
        }

        public SplitPackageBuilder setListener(ResponseCallback<SplitPackageResponse>  listener) {
            this.listener = listener;
            return this;
        }

        public SplitPackageBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }
}
