/*
 * POSTs a campaign-creation request to the CREATE_CAMPAIGN_CPC endpoint for a seller code, an
 * account id and a single supc. The builder gathers these values. build() then turns the lone supc
 * into a one-element list, because the request object holds a list of supcs. Each call adds a
 * sellerEmail header from stored preferences, and copy() makes a new instance through the public
 * copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.CreateCampaignRequest;
import com.ixsavio.seller.network.model.response.CreateCampaignResponse;

import java.util.ArrayList;
import java.util.Map;

public class CreateCampaignCpcApi extends ApiRequest<CreateCampaignRequest, CreateCampaignResponse> {

    public static class CreateCampaignCpcBuilder {
        private Object tag;
        private ResponseCallback<CreateCampaignResponse> listener;
        private String sellerCode;
        private String supc;
        /**
         * This is a boxed Long, so an unset account id stays null and reaches the request as null
         * rather than zero.
         */
        private Long accountId;

        public CreateCampaignCpcApi build() {
            CreateCampaignRequest req = new CreateCampaignRequest();
            req.setSellerCode(this.sellerCode);
            req.setAccountId(accountId);
            // A new list on every build keeps instances made by one builder from sharing it. An
            // unset supc still yields a list of size one whose only element is null.
            ArrayList<String> supcs = new ArrayList<String>();
            supcs.add(supc);
            req.setSupcs(supcs);
            return new CreateCampaignCpcApi(tag, listener, req);
        }


        public CreateCampaignCpcBuilder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public CreateCampaignCpcBuilder listener(ResponseCallback<CreateCampaignResponse> listener) {
            this.listener = listener;
            return this;
        }

        public CreateCampaignCpcBuilder sellerCode(String sellerCode) {
            this.sellerCode = sellerCode;
            return this;
        }

        public CreateCampaignCpcBuilder supc(String supc) {
            this.supc = supc;
            return this;
        }

        public CreateCampaignCpcBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Takes the base headers first, then adds the stored seller e-mail under sellerEmail, so
        // nothing ApiRequest sets is lost.
        Map<String, String> headers = super.getHeaders();
        String email = PrefManager.getString("sellerEmail", "");
        headers.put("sellerEmail", email);
        return headers;
    }

    @Override
    public PendingRequest copy() {
        return new CreateCampaignCpcApi(this);
    }

    private CreateCampaignCpcApi(Object tag, ResponseCallback<CreateCampaignResponse> listener, CreateCampaignRequest request) {
        // The assembled request object goes to the base as the POST payload, together with
        // CreateCampaignResponse as the reply type.
        super(Method.POST, APIEndpoint.CREATE_CAMPAIGN_CPC.getURL(), request,
                CreateCampaignResponse.class, listener, tag);
    }

    public CreateCampaignCpcApi(CreateCampaignCpcApi request){
        super(request);
    }

}
