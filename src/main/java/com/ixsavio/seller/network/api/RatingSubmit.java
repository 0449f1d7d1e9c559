/*
 * Builds a POST request to the SUBMIT_RATING endpoint for a rating tied to an order and its item
 * ids, with the response parsed into RatingSubmitResponse. Builder collects the item ids, order
 * id, app version and seller phone. build() adds the device model and an Android platform string
 * taken from the running device. The constructor is public, so a prepared RatingSubmitRequest can
 * also be passed in directly.
 */
package com.ixsavio.seller.network.api;

import android.os.Build;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.RatingSubmitRequest;
import com.ixsavio.seller.network.model.response.RatingSubmitResponse;

import java.util.List;

public class RatingSubmit extends ApiRequest<RatingSubmitRequest, RatingSubmitResponse> {


    public RatingSubmit(Object tag, ResponseCallback<RatingSubmitResponse> listener, RatingSubmitRequest request) {
        super(Method.POST, APIEndpoint.SUBMIT_RATING.getURL(), request, RatingSubmitResponse.class, listener, tag);
    }


    @Override
    public PendingRequest copy() {
        return self();
    }

    public ApiRequest self() {
        return this;
    }
   
    
    public static class Builder {

    	private List<String> itemIds;
        private String orderId;
        private String appVersion;
        private String sellerPhone;
        private ResponseCallback<RatingSubmitResponse> listener;
        private Object tag;

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setSellerPhone(String sellerPhone) {
            this.sellerPhone = sellerPhone;
            return this;
        }

        public Builder setListener(ResponseCallback<RatingSubmitResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RatingSubmit build() {
    		// The platform string is formed at build time from the OS release; for example, a
    		// release of "14" gives "Android 14".
    		String platform = "Android "+Build.VERSION.RELEASE;
    		
            // Item ids and order id go through the request constructor, while the remaining values
            // use setters. An item id list that was never set stays null.
            RatingSubmitRequest req = new RatingSubmitRequest(itemIds, orderId);
            req.setAppVersion(appVersion);
            req.setDeviceInfo(Build.MODEL);
            req.setPlatform(platform);
            req.setSellerPhone(sellerPhone);
            
            return new RatingSubmit(tag, listener, req);
        }

        public Builder setItemIds(List<String> ids) {
        	itemIds = ids;
        	return this;
        }
		
    }
}
