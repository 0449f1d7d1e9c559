/*
 * Sends a paged POST for product addition history, filtered by supc, title, sizes and a filter
 * key, and reports responses as cacheable for twelve hours. The Builder starts with page 1, page
 * size 10 and empty strings, so only the values a caller sets change. build() adds a default size
 * list, upper-cases the filter key and creates the request. copy() duplicates it through the
 * private copy constructor.
 */
package com.ixsavio.seller.network.api;

import android.text.format.DateUtils;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetProductAdditionHistoryRequest;
import com.ixsavio.seller.network.model.response.GetProductAdditionHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class ProductAdditionHistory extends ApiRequest<GetProductAdditionHistoryRequest, GetProductAdditionHistoryResponse>
{
	
	@Override
	public boolean isCacheable()
	{
		// toString never returns null, so this is always true.
		return getCacheKey().toString() != null ? true : false;
	}
	
	@Override
	public String getEndpoint() 
	{
		// Returns the fixed history endpoint no matter what the request holds.
		return APIEndpoint.GET_PRODUCT_ADDITION_HISTORY.getEndpoint();
	}
	
	@Override
	protected long getCacheDuration() 
	{
		// Twelve hours, which is 43,200,000 milliseconds.
		return DateUtils.HOUR_IN_MILLIS * 12;
	}
	
	@Override
	public ApiRequest copy() 
	{
		return new ProductAdditionHistory(this);
	}

	private ProductAdditionHistory(Object tag, ResponseCallback<GetProductAdditionHistoryResponse> listener, GetProductAdditionHistoryRequest requestBean)
	{
		super(Method.POST, APIEndpoint.GET_PRODUCT_ADDITION_HISTORY.getURL(), requestBean, GetProductAdditionHistoryResponse.class, listener, tag);
	}

	private ProductAdditionHistory(ProductAdditionHistory other)
	{
		super(other);
	}

	public static class Builder
	{
		private ResponseCallback<GetProductAdditionHistoryResponse>	listener;
		private Object																			tag;
		/**
		 * Defaults so that an unconfigured builder asks for the first page of ten items.
		 */
		private int																						page		= 1;
		private int																						pageSize	= 10;
		/**
		 * Empty strings rather than null, so the request bean always gets non-null text for these
		 * fields.
		 */
		private String																				supc		= "";
		private String																				title		= "";
		private String																				filterKey		= "";
		private List<String>																	sizes;

		public Builder()
		{
		}

		public Builder setListener(ResponseCallback<GetProductAdditionHistoryResponse> listener)
		{
			this.listener = listener;
			return this;
		}

		public Builder setPage(int page)
		{
			this.page = page;
			return this;
		}

		public Builder setPageSize(int pageSize)
		{
			this.pageSize = pageSize;
			return this;
		}

		public Builder setSupc(String supc)
		{
			this.supc = supc;
			return this;
		}

		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}
		
		public Builder setFilterKey(String filter)
		{
			this.filterKey = filter;
			return this;
		}

		public Builder setTag(Object tag)
		{
			this.tag = tag;
			return this;
		}

		public ProductAdditionHistory build()
		{

			// When no size list is set, the request asks for small, medium and large.
			if (sizes == null)
			{
				sizes = new ArrayList<String>();
				sizes.add("small");
				sizes.add("medium");
				sizes.add("large");
			}
			
			GetProductAdditionHistoryRequest requestBean	= new GetProductAdditionHistoryRequest(supc, title, page, pageSize, sizes);
			
			// Upper-cased before sending, so "pending" goes out as "PENDING"; a null set through
			// setFilterKey would throw here.
			requestBean.setFilterKey(filterKey.toUpperCase());
			
			return new ProductAdditionHistory(tag, listener, requestBean);
		}
	}
}
