/*
 * Fetches eligible-amount data for one account with a GET to its endpoint, sending the seller
 * email header and passing the parsed GetEligibleAmountDataResponse to the callback.
 * EligibleAmountBuilder collects the account id, tag and listener, and build() wraps the id in a
 * GetEligibleAmountDataRequest before calling the private constructor. Here the copy constructor
 * is public, and copy() goes through it.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetEligibleAmountDataRequest;
import com.ixsavio.seller.network.model.response.GetEligibleAmountDataResponse;

import java.util.Map;

public class EligibleAmountApi extends ApiRequest<GetEligibleAmountDataRequest, GetEligibleAmountDataResponse>{

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Adds sellerEmail from prefs to the base headers, using an empty string when none is
        // stored.
        Map<String, String> map = super.getHeaders();
        map.put("sellerEmail", PrefManager.getString("sellerEmail", ""));
        return map;
    }


    private EligibleAmountApi(Object tag, ResponseCallback<GetEligibleAmountDataResponse> listener, GetEligibleAmountDataRequest requestEntity){
        // The request entity is handed to the base even though the method is GET, so ApiRequest
        // decides how the account id is sent.
        super(Method.GET, APIEndpoint.GET_ELIGIBLE_AMT.getURL(), requestEntity, GetEligibleAmountDataResponse.class,
                listener, tag);

    }

    public EligibleAmountApi(EligibleAmountApi request) {
        super(request);

    }

    @Override
    public PendingRequest copy() {
        return new EligibleAmountApi(this);
    }

    public static class EligibleAmountBuilder {
        private Object tag;
        private ResponseCallback<GetEligibleAmountDataResponse> listener;
        /**
         * Boxed, so an unset id reaches the request as null rather than 0.
         */
        private Long accountId;

        public EligibleAmountApi build() {
            GetEligibleAmountDataRequest request = new GetEligibleAmountDataRequest();
            request.setAccountId(accountId);

            EligibleAmountApi apiRequest = new EligibleAmountApi(tag, listener, request);
            return apiRequest;
        }


        public EligibleAmountApi.EligibleAmountBuilder setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public EligibleAmountApi.EligibleAmountBuilder setListener(ResponseCallback<GetEligibleAmountDataResponse> listener) {
            this.listener = listener;
            return this;
        }

        public EligibleAmountApi.EligibleAmountBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

    }
}
