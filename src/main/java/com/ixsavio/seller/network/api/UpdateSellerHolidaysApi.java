/*
 * Posts a seller's annual holidays and weekly timings to the gateway update-seller-holiday
 * endpoint and delivers the parsed UpdateSellerHolidayResponse to the listener. The Builder holds
 * the seller code, the holiday list and the timings object. build copies them into a new
 * UpdateSellerHolidaysRequest and fixes both protocol fields. Both the copy constructor and the
 * body constructor are public, so callers can also skip the Builder.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.UpdateSellerHolidaysRequest;
import com.ixsavio.seller.network.model.response.UpdateSellerHolidayResponse;

import java.util.ArrayList;

public class UpdateSellerHolidaysApi extends GatewayRequest<UpdateSellerHolidaysRequest, UpdateSellerHolidayResponse> {
    @Override
    public PendingRequest copy() {
        return new UpdateSellerHolidaysApi(this);
    }

    public static class Builder {
        private UpdateSellerHolidaysRequest.SellerWeeklyTimings sellerWeeklyTimings;
        /**
         * Holidays are held as Long values and passed to the request body by reference.
         */
        private ArrayList<Long> annualHolidays;
        private ResponseCallback<UpdateSellerHolidayResponse> listener;
        private String sellerCode;
        private Object tag = null;

        public Builder setAnnualHolidays(ArrayList<Long> annualHolidays) {
            this.annualHolidays = annualHolidays;
            return this;
        }

        public Builder setListener(ResponseCallback<UpdateSellerHolidayResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
            return this;
        }

        public Builder setSellerWeeklyTimings(UpdateSellerHolidaysRequest.SellerWeeklyTimings sellerWeeklyTimings) {
            this.sellerWeeklyTimings = sellerWeeklyTimings;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public UpdateSellerHolidaysApi build() {
            UpdateSellerHolidaysRequest request = new UpdateSellerHolidaysRequest();
            request.setAnnualHolidays(this.annualHolidays);
            // Every request built here sets both the request and response protocols to
            // "PROTOCOL_JSON". The Builder has no setter to change them.
            request.setRequestProtocol("PROTOCOL_JSON");
            request.setResponseProtocol("PROTOCOL_JSON");
            // sellerCode is null unless setSellerCode was called, and build does not check it.
            request.setSellerCode(this.sellerCode);
            request.setSellerWeeklyTimings(this.sellerWeeklyTimings);
            return new UpdateSellerHolidaysApi(this.tag, this.listener, request);
        }
    }

    public UpdateSellerHolidaysApi(UpdateSellerHolidaysApi src) {
        super(src);
    }

    public UpdateSellerHolidaysApi(Object tag, ResponseCallback<UpdateSellerHolidayResponse> listener, UpdateSellerHolidaysRequest request) {
        super(Request.Method.POST , GatewayAPIEndpoint.UPDATE_SELLER_HOLIDAY.getUrl() , request , UpdateSellerHolidayResponse.class , listener , tag);
    }
}
