/*
 * Fetches the seller's details with an authenticated GET. As a side effect of parsing, it writes
 * the returned profile into PrefManager before the response goes on to the listener.
 * parseNetworkResponse lets the base class parse first. Then, only for a successful result that
 * has a payload, it stores the seller code, mobile number, enablement and instant-delivery flags,
 * the ads account id and formatted ratings under fixed pref keys. The response is cacheable for
 * twelve hours, and the builder's tag setter is named setCaller.
 */
package com.ixsavio.seller.network.api;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.response.SellerDetailsResponse;
import com.ixsavio.seller.util.Logger;

import java.util.Map;

public class SellerDetailsRequest extends ApiRequest<Void, SellerDetailsResponse> {

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Adds x-auth-token, holding the token from ServerConfig, to the base headers.
        Map<String, String> map = super.getHeaders();
        map.put("x-auth-token",ServerConfig.getAccessToken());
        return map;
    };

    @Override
    protected Response<SellerDetailsResponse> parseNetworkResponse(NetworkResponse response) {

        // The base parse runs first. Everything below only reads its result and returns the same
        // object unchanged.
        Response<SellerDetailsResponse> resp = super.parseNetworkResponse(response);

        SellerDetailsResponse result=resp.result;

        if (result != null && result.isSuccessful()) {
            SellerDetailsResponse.Payload payload = result.getPayload();

            if(payload!=null){
                String rating="";
                String ratingLabel="";
                String nonSdPlusRating="";
                String nonSdPlusRatingLabel="";

                Logger.debug("saving app config data to prefs");

                String mobileNumber = PrefManager.getString("mobileNumber","");

                // This check must run before the new number is saved below. The flag is raised
                // only when the payload has a non-empty number that differs, ignoring case, from
                // the stored one. For example, a stored empty string and a payload number raise
                // it, while a payload with an empty number never does.
                if(!TextUtils.isEmpty(payload.getMobileNumber()) && !mobileNumber.equalsIgnoreCase(payload.getMobileNumber()))
                {
                    PrefManager.putBoolean("update_moe_attr_mobile_num", true);
                }
                PrefManager.putString("encryptedSellerCode", payload.getEncryptedSellerCode());
                // Written whatever the payload holds, including an empty number that raised no
                // flag above.
                PrefManager.putString("mobileNumber", payload.getMobileNumber());
                PrefManager.putBoolean("sellerEnabled", payload.isSellerEnabled());
                // Written only when the count is present, so a missing count leaves the earlier
                // stored value in place.
                if(payload.getPendingSDInstantCount()!=null)
                    PrefManager.putInt("pendingSDInstantCount", payload.getPendingSDInstantCount());
                PrefManager.putBoolean("sdInstantCurrentStatus", payload.isSdInstantCurrentStatus());
                PrefManager.putBoolean("sdInstantOffered", payload.isSdInstantOffered());

                PrefManager.putBoolean("isSDPlus", payload.isSDPlus());
                PrefManager.putBoolean("pref_is_payments_enabled", payload.isPaymentsEnabled());

                // A null id and an id of 0 both leave the previously stored id in place.
                if(payload.getAdsAccountId()!=null && payload.getAdsAccountId()!=0){
                    PrefManager.putLong("ads_account_id", payload.getAdsAccountId());
                }

                if(payload.getRatings()!=null){

                    if(payload.getRatings().getSdplus()!=null){
                        float floatRating = payload.getRatings().getSdplus().getRating();
                        ratingLabel = payload.getRatings().getSdplus().getLabel();

                        // Maps a rating to text: 0 becomes "Not rated", a positive value such as
                        // 4.5f becomes "4.5", and a negative value leaves the empty string set
                        // above.
                        if(floatRating == 0.0f)
                            rating = "Not rated";
                         else if(floatRating > 0.0f)
                            rating = String.valueOf(floatRating);

                    }

                    if(payload.getRatings().getNon_sdplus()!=null){
                        float floatRating = payload.getRatings().getNon_sdplus().getRating();
                        nonSdPlusRatingLabel = payload.getRatings().getNon_sdplus().getLabel();

                        if(floatRating == 0.0f)
                            nonSdPlusRating = "Not rated";
                        else if(floatRating > 0.0f)
                            nonSdPlusRating = String.valueOf(floatRating);

                    }
                    // All four values are written once the ratings object exists, even when one
                    // tier is absent. That tier's rating and label are then stored as empty
                    // strings, replacing any earlier values.
                    PrefManager.putString("sellerSDPlusRating", rating);
                    PrefManager.putString("sellerSDPlusRatingLabel", ratingLabel);
                    PrefManager.putString("sellerNonSDPlusRating", nonSdPlusRating);
                    PrefManager.putString("sellerNonSDPlusRatingLabel", nonSdPlusRatingLabel);


                }



            }
        }


        return resp;
    }

    @Override
    public ApiRequest copy() {
        return new SellerDetailsRequest(this);
    }

    private SellerDetailsRequest(Object tag, ResponseCallback<SellerDetailsResponse>  listener){
        super(Method.GET, APIEndpoint.GET_SELLER_DETAILS.getURL(), null, SellerDetailsResponse.class,
                listener, tag);
        

    }

    private SellerDetailsRequest(SellerDetailsRequest request) {
        super(request);
    }

    public static class SellerDetailsBuilder {

        private Object tag;
        private ResponseCallback<SellerDetailsResponse> listener;

        public SellerDetailsRequest build() {
            SellerDetailsRequest request = new SellerDetailsRequest(tag, listener);
            return request;
        }

        public SellerDetailsBuilder setListener(ResponseCallback<SellerDetailsResponse>  listener) {
            this.listener = listener;
            return this;
        }

        public SellerDetailsBuilder setCaller(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    protected long getCacheDuration() {
        // Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000, which fits in int before
        // widening to long.
        return 12 * 60 * 60 * 1000;
    }
}
