/*
 * Builds a bodiless, cacheable GET request for the orders widget from only a tag and a callback;
 * copy goes through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.OrdersWidgetResponse;

public class OrdersWidget extends ApiRequest<Void, OrdersWidgetResponse>
{

	@Override
	public ApiRequest copy()
	{
		return new OrdersWidget(this);
	}


	private OrdersWidget(Object tag, ResponseCallback<OrdersWidgetResponse> listener)
	{
		super(Method.GET, APIEndpoint.GET_ORDERS_WIDGET.getURL(), null, OrdersWidgetResponse.class, listener, tag);
	}


	private OrdersWidget(OrdersWidget other)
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
		// This is the same 43,200,000 product as in NavigationCount, computed in int arithmetic
		// without overflow.
		return 12 * 60 * 60 * 1000;
	}

	public static class OrdersWidgetBuilder
	{
		private Object tag;
		private ResponseCallback<OrdersWidgetResponse> listener;

		/**
		 * A null tag or listener is passed straight through to the constructor.
		 */
		public OrdersWidget build()
		{
			return new OrdersWidget(tag, listener);
		}


		public OrdersWidgetBuilder withListener(ResponseCallback<OrdersWidgetResponse> listener)
		{
			this.listener = listener;
			return this;
		}


		public OrdersWidgetBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}

}
