/*
 * Fetches the ads configuration with a body-less GET and, once the response parses as successful,
 * saves the ads account id and campaign creation type in preferences for other code to read. The
 * Builder is the only way to create the request, because both constructors are private. The
 * response is marked as not cacheable.
 */
package com.ixsavio.seller.network.api;

import android.text.format.DateUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.AdsConfigResponse;
import com.ixsavio.seller.dao.prefs.PrefManager;

public class AdsConfig extends ApiRequest<Void, AdsConfigResponse>
{

	@Override
	protected Response<AdsConfigResponse> parseNetworkResponse(NetworkResponse response) {

		// after parsing
		Response<AdsConfigResponse> result = super.parseNetworkResponse(response);
		// Preferences change only when the result is present, successful and has a payload; a
		// failure leaves any values saved earlier untouched.
		if(result.result != null && result.result.isSuccessful())
		{
				AdsConfigResponse.Payload payload = result.result.getPayload();
				if(payload !=null)
				{
				PrefManager.putLong("adsCPTAccountId",payload.getAccountId());
				PrefManager.putString("ads_CPTType",payload.getCampaignCreateType());
				
				}
			}
		return result;
	}
	
	@Override
	public PendingRequest copy()
	{
		return new AdsConfig(this);
	}
	
	@Override
	public boolean isCacheable() 
	{
		// Returning false marks responses from this request as not cacheable.
		return false;
	}
	
	@Override
	protected long getCacheDuration() {
		return DateUtils.HOUR_IN_MILLIS * 12;
	}

	private AdsConfig(Object tag, ResponseCallback<AdsConfigResponse> listener)
	{
		// The request type is Void, so null is passed as the request bean and no body is sent.
		super(Method.GET, APIEndpoint.GET_ADS_CONFIG.getURL(), null, AdsConfigResponse.class, listener, tag);
	}

	private AdsConfig(AdsConfig other)
	{
		super(other);
	}

	public static class Builder
	{
		private ResponseCallback<AdsConfigResponse>	listener;

		private Object								tag;

		public Builder()
		{
		}

		public Builder setListener(ResponseCallback<AdsConfigResponse> listener)
		{
			this.listener = listener;
			return this;
		}

		/**
		 * Named setCaller, but the value it stores becomes the request tag.
		 */
		public Builder setCaller(Object tag)
		{
			this.tag = tag;
			return this;
		}

		public AdsConfig build()
		{
			return new AdsConfig(tag, listener);
		}

	}
}
