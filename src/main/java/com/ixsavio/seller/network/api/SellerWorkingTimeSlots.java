/*
 * Builds a GET request with no body that fetches the seller's working time slots, with the
 * response parsed into SellerWorkingTimeSlotsResponse. The main constructor is private, so new
 * requests come from Builder, which only holds a listener and tag. copy() goes through the
 * protected copy constructor, which subclasses can also reach.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.SellerWorkingTimeSlotsResponse;

public class SellerWorkingTimeSlots extends ApiRequest<Void, SellerWorkingTimeSlotsResponse> {
	
	protected SellerWorkingTimeSlots(SellerWorkingTimeSlots sellerWorkingTimeSlots) {
        super(sellerWorkingTimeSlots);
    }

    private SellerWorkingTimeSlots(Object tag, ResponseCallback<SellerWorkingTimeSlotsResponse> listener) {
        // The body type is Void, so null is the only value that can be passed as the request body.
        super(Method.GET, APIEndpoint.GET_SELLER_WORKING_TIME_SLOTS.getURL(), null, SellerWorkingTimeSlotsResponse.class, listener, tag);
    }

    @Override
    public ApiRequest copy() {
        return new SellerWorkingTimeSlots(this);
    }
    
    public static class Builder {

        private ResponseCallback<SellerWorkingTimeSlotsResponse> listener;
        private Object tag;


        public Builder setListener(ResponseCallback<SellerWorkingTimeSlotsResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public SellerWorkingTimeSlots build() {
            return new SellerWorkingTimeSlots(tag, listener);
        }
    }

}
