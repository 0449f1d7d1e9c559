/*
 * Asks the GET_PRICE_BREAKUP endpoint, via POST, for the price breakup of one item identified by
 * SUPC, selling price, category id and brand id, and parses the reply as PriceBreakUpResponse. The
 * nested Builder collects these values with the listener and tag. build copies them into a
 * PriceBreakUpRequest and passes it to the private constructor. copy duplicates the request
 * through a protected copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.PriceBreakUpRequest;
import com.ixsavio.seller.network.model.response.PriceBreakUpResponse;

public class PriceBreakUpApi extends ApiRequest<PriceBreakUpRequest, PriceBreakUpResponse> {

    private PriceBreakUpApi(Object tag, ResponseCallback<PriceBreakUpResponse> listener, PriceBreakUpRequest request) {
        super(Method.POST, APIEndpoint.GET_PRICE_BREAKUP.getURL(), request, PriceBreakUpResponse.class, listener, tag);
    }

    /**
     * This constructor is protected rather than private, so a subclass can also create a copy
     * through it.
     */
    protected PriceBreakUpApi(PriceBreakUpApi priceBreakUpApi){
        super(priceBreakUpApi);
    }

    @Override
    public ApiRequest copy() {
        return new PriceBreakUpApi(this);
    }

    public static class Builder {

        private ResponseCallback<PriceBreakUpResponse> listener;
        private Object tag;
        private String supc;
        /**
         * Plain ints default to 0, so a selling price, category id or brand id left unset reaches
         * the body as 0; only supc can be null.
         */
        private int sellingPrice;
        private int categoryId;
        private int brandId;

        public PriceBreakUpApi build() {

            PriceBreakUpRequest request = new PriceBreakUpRequest();
            request.setSupc(supc);
            request.setSellingPrice(sellingPrice);
            request.setBrandId(brandId);
            request.setCategoryId(categoryId);
            return new PriceBreakUpApi(tag, listener, request);

        }

        public Builder withBrandId(int brandId) {
            this.brandId = brandId;
            return this;
        }

        public Builder withCategoryId(int categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder withListener(ResponseCallback<PriceBreakUpResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder withSellingPrice(int sellingPrice) {
            this.sellingPrice = sellingPrice;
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
