/*
 * Builds a bodiless, cacheable GET request for unsettled payments that runs at Volley's highest
 * priority. It can be created directly through the public constructor or through the builder,
 * which collects only a tag and a callback.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.UnsettledPaymentResponse;

public class UnsettledPayments extends ApiRequest<Void, UnsettledPaymentResponse>
{
	
	
	public UnsettledPayments(Object tag, ResponseCallback<UnsettledPaymentResponse> listener) 
	{
		super(Method.GET, APIEndpoint.GET_UNSETTLED_PAYMENTS.getURL(),null, UnsettledPaymentResponse.class, listener, tag);
	}
	
	@Override
	public Request.Priority getPriority()
	{
		// IMMEDIATE is the highest Volley priority, so the queue takes this request ahead of
		// waiting requests with lower priority.
		return Request.Priority.IMMEDIATE;
	}

	@Override
	public ApiRequest copy() {
		return new UnsettledPayments(this);
	}
	
	/**
	 * This constructor accepts any ApiRequest, not only this class. It is protected, so subclasses
	 * can use it as well.
	 */
	protected UnsettledPayments(ApiRequest other)
	{
		super(other);
	}
	
	@Override
	public boolean isCacheable()
	{
		return true;
	}

	@Override
	protected long getCacheDuration()
	{
		// This is a single literal, 36,000,000, somewhat below the 43,200,000 used by
		// NavigationCount and OrdersWidget.
		return 36000000;
	}
	
	public static class UnsettledPaymentsBuilder
	{
		private Object tag;
		private ResponseCallback<UnsettledPaymentResponse> listener;
		public UnsettledPayments build()
		{
			return new UnsettledPayments(tag,listener);
		}
		public UnsettledPaymentsBuilder withListener(ResponseCallback<UnsettledPaymentResponse> listener)
		{
			this.listener = listener;
			return this;
		}
		public UnsettledPaymentsBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}
}
