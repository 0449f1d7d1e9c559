/*
 * Fetches the seller's rating-percentage figures with a GET, using an empty request object.
 * Builder sets only the tag and listener. getHeaders and copy pass through to ApiRequest.
 * Responses are marked not cacheable, even though a cache duration is also defined.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SellerPerformanceWidgetRequest;
import com.ixsavio.seller.network.model.response.SellerPerformanceResponse;

import java.util.Map;

public class SellerPerformanceWidgetApi extends ApiRequest<SellerPerformanceWidgetRequest, SellerPerformanceResponse>
{


	/**
	 * Returns the base headers unchanged.
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		return super.getHeaders();
	}


	@Override
	public ApiRequest copy()
	{
		return new SellerPerformanceWidgetApi( this );
	}



	private SellerPerformanceWidgetApi( Object tag, ResponseCallback<SellerPerformanceResponse> listener, SellerPerformanceWidgetRequest requestParams )
	{
		super( Method.GET, APIEndpoint.GET_RATING_PERCENTAGE.getURL(), requestParams, SellerPerformanceResponse.class, listener, tag );

	}

	private SellerPerformanceWidgetApi( SellerPerformanceWidgetApi sellerPerformanceWidgetApi )
	{
		super( sellerPerformanceWidgetApi );

	}


	public static class Builder
	{
		private Object											tag;
		private ResponseCallback<SellerPerformanceResponse>	listener;

		public SellerPerformanceWidgetApi build()
		{
			// The request object gets no fields set, so the server receives nothing from it that
			// depends on the caller.
			SellerPerformanceWidgetRequest params = new SellerPerformanceWidgetRequest();

			return new SellerPerformanceWidgetApi( tag, listener, params );
		}


		public Builder setListener( ResponseCallback<SellerPerformanceResponse> listener )
		{
			this.listener = listener;
			return this;

		}


		public Builder setTag( Object tag )
		{
			this.tag = tag;
			return this;
		}
	}
	
	/**
	 * Always false, so responses to this request are not treated as cacheable.
	 */
	@Override
	public boolean isCacheable(){
	    return false;
	}
	
	// 12 hours in milliseconds
	@Override
	protected long getCacheDuration()
	{
	return 43200000L;
	}

}
