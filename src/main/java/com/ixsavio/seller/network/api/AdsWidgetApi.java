/*
 * Fetches the ads widget for the stored ads account with a GET whose responses are cacheable for
 * twelve hours. The Builder takes only a listener and a tag. build() reads the account id from
 * preferences, and every call to getHeaders adds the seller email, also read from preferences.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AdsWidgetRequest;
import com.ixsavio.seller.network.model.response.AdsWidgetResponse;

import java.util.Map;

public class AdsWidgetApi extends ApiRequest<AdsWidgetRequest, AdsWidgetResponse> {
	public static class Builder {
		private Object tag;
		private ResponseCallback<AdsWidgetResponse> listener;

		public AdsWidgetApi build() {

			AdsWidgetRequest request = new AdsWidgetRequest();
			// The account id is read at build time and defaults to 0. A request built before an
			// account id is saved therefore carries 0.
			request.setAccountId(PrefManager.getLong("ads_account_id", 0L));

			return new AdsWidgetApi(tag, listener, request);

		}

		public Builder withListener(ResponseCallback<AdsWidgetResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder withTag(Object tag) {
			this.tag = tag;
			return this;
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();
		headers.put("sellerEmail", PrefManager.getString("sellerEmail", ""));

		return headers;
	}

	private AdsWidgetApi(Object tag, ResponseCallback<AdsWidgetResponse> listener, AdsWidgetRequest requestModel) {
		super(Method.GET, APIEndpoint.GET_ADS_WIDGET.getURL(), requestModel, AdsWidgetResponse.class, listener, tag);

	}

	private AdsWidgetApi(AdsWidgetApi copy) {
		super(copy);
	}

	@Override
	public PendingRequest copy() {
		return new AdsWidgetApi(this);
	}

	/**
	 * Opts this request into caching, with the lifetime given by getCacheDuration.
	 */
	@Override
    public boolean isCacheable() {
        return true;
    }

    // 12 hours
    @Override
    protected long getCacheDuration() {
        // 12 × 60 × 60 × 1000 = 43200000 ms.
        return 43200000L;
    }
}
