/*
 * Posts the seller's same-day-instant settings to its endpoint and delivers the parsed
 * UpdateSellerForSDInstantResponse to the listener. The settings are the enable flag, location,
 * working slot, working days and holiday values. The Builder stores each value, and build copies
 * all of them into a new UpdateSellerForSDInstantRequest before calling the public constructor.
 * Callers can also use that constructor directly with a body they built themselves. copy passes
 * this instance to a copy constructor that accepts any ApiRequest.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.UpdateSellerForSDInstantRequest;
import com.ixsavio.seller.network.model.response.UpdateSellerForSDInstantResponse;

import java.util.ArrayList;

public class UpdateSellerForSdInstantApi extends ApiRequest<UpdateSellerForSDInstantRequest, UpdateSellerForSDInstantResponse> {
    @Override
    public ApiRequest copy() {
        return new UpdateSellerForSdInstantApi(this);
    }

    public static class Builder {
        private ResponseCallback<UpdateSellerForSDInstantResponse> listener;
        private UpdateSellerForSDInstantRequest.Location location;
        private UpdateSellerForSDInstantRequest.WorkingSlot workingSlot;
        /**
         * The working days and holidays lists go into the request by reference, so changing them
         * after build changes the same list objects the request holds.
         */
        private ArrayList<String> workingDays;
        private ArrayList<Long> holidays;
        private Object tag = null;
        /**
         * A primitive boolean, so the body sends false for enableSDInstant unless the setter is
         * called with true.
         */
        private boolean enableSDInstant ;

        public Builder setEnableSDInstant(boolean enableSDInstant) {
            this.enableSDInstant = enableSDInstant;
            return this;
        }

        public Builder setHolidays(ArrayList<Long> holidays) {
            this.holidays = holidays;
            return this;
        }

        public Builder setListener(ResponseCallback<UpdateSellerForSDInstantResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLocation(UpdateSellerForSDInstantRequest.Location location) {
            this.location = location;
            return this;
        }



        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setWorkingDays(ArrayList<String> workingDays) {
            this.workingDays = workingDays;
            return this;
        }

        public Builder setWorkingSlot(UpdateSellerForSDInstantRequest.WorkingSlot workingSlot) {
            this.workingSlot = workingSlot;
            return this;
        }

        /**
         * build does no validation, so any value left unset reaches the request as null or false.
         */
        public UpdateSellerForSdInstantApi build() {
            UpdateSellerForSDInstantRequest request = new UpdateSellerForSDInstantRequest();
            request.setHolidays(this.holidays);
            request.setEnableSDInstant(this.enableSDInstant);
            request.setLocation(this.location);
            request.setWorkingSlot(this.workingSlot);
            request.setWorkingDays(this.workingDays);
            return new UpdateSellerForSdInstantApi(this.tag, this.listener, request);
        }
    }

    /**
     * The parameter is typed as ApiRequest, not this class, so the constructor accepts any
     * ApiRequest source. copy passes this.
     */
    protected UpdateSellerForSdInstantApi(ApiRequest src) {
        super(src);
    }

    public UpdateSellerForSdInstantApi(Object tag, ResponseCallback<UpdateSellerForSDInstantResponse> listener, UpdateSellerForSDInstantRequest request) {
        super(Request.Method.POST, APIEndpoint.UPDATE_SELLER_FOR_SELLER_INSTANT.getURL(), request, UpdateSellerForSDInstantResponse.class, listener, tag);
    }
}
