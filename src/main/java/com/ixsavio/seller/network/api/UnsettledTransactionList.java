/*
 * Builds a POST request for a page of unsettled transactions, dispatched at Volley's IMMEDIATE
 * priority. The builder gathers a cod flag, a start offset, a page size and a start and end date
 * into an UnsetlledTransactionListRequest that becomes the body. The public constructor also
 * allows a caller to build the request object directly and skip the builder. copy goes through the
 * private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.UnsetlledTransactionListRequest;
import com.ixsavio.seller.network.model.response.UnsetlledTransactionResponse;

public class UnsettledTransactionList extends ApiRequest<UnsetlledTransactionListRequest, UnsetlledTransactionResponse>
{
	
	
	public UnsettledTransactionList(Object tag, ResponseCallback<UnsetlledTransactionResponse> listener, UnsetlledTransactionListRequest request ) 
	{
		super(Method.POST, APIEndpoint.GET_UNSETTLED_TRANSACTION.getURL(),request, UnsetlledTransactionResponse.class, listener, tag);
	}
	
	@Override
	public Request.Priority getPriority()
	{
		// This is the same top priority as UnsettledPayments, so the queue takes this request
		// before any NORMAL or HIGH requests waiting with it.
		return Request.Priority.IMMEDIATE;
	}

	@Override
	public ApiRequest copy() {
		return new UnsettledTransactionList(this);
	}
	
	private UnsettledTransactionList(UnsettledTransactionList request)
	{
		super(request);
	}
	
	public static class UnsettledTransactionListBuilder
	{
		private Object tag;
		private ResponseCallback<UnsetlledTransactionResponse> listener;
		/**
		 * The boxed Boolean and Long types let cod, startDate and endDate stay null when they are
		 * not set, while the int paging fields default to 0.
		 */
		private Boolean cod;
		private int start;
		private int pageSize;
		private Long startDate;
		private Long endDate;
		
		/**
		 * Values pass through unchanged, with no check of the date order or the page size.
		 */
		public UnsettledTransactionList build()
		{
			UnsetlledTransactionListRequest request = new UnsetlledTransactionListRequest();
			request.setCod(cod);
			request.setStart(start);
			request.setPageSize(pageSize);
			request.setStartDate(startDate);
			request.setEndDate(endDate);
			return new UnsettledTransactionList(tag,listener, request);
		}
	
		public UnsettledTransactionListBuilder withCod(Boolean cod) 
		{
			this.cod = cod;
			return this;
		}

		public UnsettledTransactionListBuilder withEndDate(Long endDate) 
		{
			this.endDate = endDate;
			return this;
		}

		public UnsettledTransactionListBuilder withListener(ResponseCallback<UnsetlledTransactionResponse> listener)
		{
			this.listener = listener;
			return this;
		}
		public UnsettledTransactionListBuilder withPageSize(int pageSize) 
		{
			this.pageSize = pageSize;
			return this;
		}

		public UnsettledTransactionListBuilder withStart(int start) 
		{
			this.start = start;
			return this;
		}
		public UnsettledTransactionListBuilder withStartDate(Long startDate) 
		{
			this.startDate = startDate;
			return this;
		}
		public UnsettledTransactionListBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}
}
