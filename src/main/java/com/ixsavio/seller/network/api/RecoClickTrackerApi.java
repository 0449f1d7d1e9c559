/*
 * Reports a click on a recommendation campaign as a GET whose query string is built from the
 * campaign id, vendor code and params. Instead of extending ApiRequest, it implements
 * PendingRequest directly around a plain Volley StringRequest created with no listeners, so
 * neither the reply nor an error reaches any caller. execute() enqueues the wrapped request on
 * NetworkManager's queue through setRetained, and cancel() and isCancelled() act on that same
 * request.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.UrlBuilder;
import com.ixsavio.seller.network.model.request.RecoClickTrackerRequest;

public class RecoClickTrackerApi implements PendingRequest {

    /**
     * Shared with every copy, because the copy constructor reuses it, so cancelling a copy cancels
     * this request too.
     */
    private final StringRequest request;


    @Override
    public void cancel() {
        request.cancel();

    }

    @Override
    public void setRetained(boolean retain) {

        // Enqueues the wrapped request on the shared queue. execute() relies on this to send it.
        NetworkManager.getRequestQueue().add(request);
    }

    @Override
    public void execute() {
        setRetained(false);
    }

    @Override
    public PendingRequest copy() {

        return new RecoClickTrackerApi(this);
    }

    @Override
    public Object getTag() {
        return null;
    }

    /**
     * Empty: errors are dropped, which matches the StringRequest built with a null error listener.
     */
    @Override
    public void deliverError(VolleyError error) {

    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return request.isCanceled();
    }

    /**
     * Returns a copy, and that copy wraps the same StringRequest rather than a new one.
     */
    @Override
    public PendingRequest getRequest() {
        return copy();
    }

    private RecoClickTrackerApi(StringRequest request) {
        super();
        this.request = request;

    }
    private RecoClickTrackerApi(RecoClickTrackerApi other) {
        super();
        this.request = other.request;

    }

    public static class RecoClickTrackerBuilder {

        private String campaignId;
        private String vendorCode;
        private String params;


        public RecoClickTrackerApi build() {

            RecoClickTrackerRequest requestEntity = new RecoClickTrackerRequest();
            requestEntity.campaignId = campaignId;
            requestEntity.params = params;
            requestEntity.vendorCode = vendorCode;

            // Builder fields become query parameters on the tracking path of the configured server.
            String url= UrlBuilder.buildUrlFromObject(ServerConfig.getBaseUrl() + "SellerRecommendationTracking/trackCampaign", requestEntity);
            // Both listeners are null, so the reply is discarded once the request completes.
            StringRequest request = new StringRequest(Request.Method.GET, url, null, null);

            RecoClickTrackerApi apiRequest = new RecoClickTrackerApi(request);
            return apiRequest;
        }

        public RecoClickTrackerBuilder setCampaignId(String campaignId){
            this.campaignId = campaignId;
            return this;
        }

        public RecoClickTrackerBuilder setParams(String params){
            this.params = params;
            return this;
        }

        public RecoClickTrackerBuilder setVendorCode(String vendorCode){
            this.vendorCode = vendorCode;
            return this;
        }

    }
}
