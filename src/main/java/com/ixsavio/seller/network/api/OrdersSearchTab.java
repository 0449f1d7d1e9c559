/*
 * Builds a POST search request for orders. The builder takes a search field type and a search
 * field value and places both in an OrdersSearchTabRequest used as the body. The private
 * constructor attaches the endpoint, the response class, the callback and the tag. copy makes a
 * new instance from an existing one.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.OrdersSearchTabRequest;
import com.ixsavio.seller.network.model.response.OrderssearchTabResponse;

public class OrdersSearchTab extends ApiRequest<OrdersSearchTabRequest, OrderssearchTabResponse> 
{

	@Override
	public ApiRequest copy() 
	{
		return new OrdersSearchTab(this);
	}
	
	private OrdersSearchTab(Object tag, ResponseCallback<OrderssearchTabResponse> listener, OrdersSearchTabRequest request) 
	{
		super(Method.POST, APIEndpoint.GET_ORDERS_SEARCH_TAB.getURL(),request, OrderssearchTabResponse.class, listener, tag);
	}
	
	private OrdersSearchTab(OrdersSearchTab searchTab)
	{
		super(searchTab);
	}
	/**
	 * Each with method returns the builder itself, so calls can be chained before build.
	 */
	public static class OrdersSearchTabBuilder
	{
		private Object tag;
		private ResponseCallback<OrderssearchTabResponse> listener;
		private String searchFieldValue;
		private String searchFieldType;
		
		public OrdersSearchTab build()
		{
			// Type and value are set independently and neither is checked, so either one reaches
			// the request as null if its with method was skipped.
			OrdersSearchTabRequest searchRequest = new OrdersSearchTabRequest();
			searchRequest.setSearchFieldType(searchFieldType);
			searchRequest.setSearchFieldValue(searchFieldValue);
			return new OrdersSearchTab(tag,listener,searchRequest);
		}
		public OrdersSearchTabBuilder withListener(ResponseCallback<OrderssearchTabResponse> listener)
		{
			this.listener = listener;
			return this;
		}
		public OrdersSearchTabBuilder withSearchFieldType(String searchFieldType)
		{
			this.searchFieldType = searchFieldType;
			return this;
		}
		public OrdersSearchTabBuilder withSearchFieldValue(String searchFieldValue)
		{
			this.searchFieldValue =searchFieldValue;
			return this;
		}
		public OrdersSearchTabBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}

}
