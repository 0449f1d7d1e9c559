/*
 * Builds a cacheable GET request for a page of chat listings. The builder packs a start offset and
 * a page size into a FetchBSCChatListingRequest. The constructor hands that object to the base
 * class along with the endpoint URL, tag and callback. The class also reports its endpoint value,
 * marks itself cacheable and supplies a cache duration.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.FetchBSCChatListingRequest;
import com.ixsavio.seller.network.model.response.FetchBSCChatListingResponse;

public class FetchBscChatListing extends ApiRequest<FetchBSCChatListingRequest, FetchBSCChatListingResponse>
{

	@Override
	public String getEndpoint()
	{
		// Returns the enum's endpoint value, not the full URL that the constructor passes to the
		// base class.
		return APIEndpoint.FETCH_BSC_CHAT_LISTING.getEndpoint();
	}


	@Override
	public ApiRequest copy()
	{
		return new FetchBscChatListing(this);
	}


	private FetchBscChatListing(Object tag, ResponseCallback<FetchBSCChatListingResponse> listener, FetchBSCChatListingRequest request)
	{
		super(Method.GET, APIEndpoint.FETCH_BSC_CHAT_LISTING.getURL(), request, FetchBSCChatListingResponse.class, listener, tag);
	}


	private FetchBscChatListing(FetchBscChatListing details)
	{
		super(details);
	}


	@Override
	public boolean isCacheable()
	{
		return true;
	}


	@Override
	protected long getCacheDuration()
	{
		// The product is computed in int arithmetic as 86,400,000. That fits in an int, so nothing
		// overflows before the value is widened to long.
		return 24 * 60 * 60 * 1000;
	}

	public static class FetchBscChatListingBuilder
	{
		private Object tag;
		private ResponseCallback<FetchBSCChatListingResponse> listener;
		/**
		 * Both int fields default to 0, so an unset start or pageSize is sent as 0.
		 */
		private int pageSize;
		private int start;

		public FetchBscChatListing build()
		{
			FetchBSCChatListingRequest request = new FetchBSCChatListingRequest();
			request.setStart(start);
			request.setPageSize(pageSize);
			return new FetchBscChatListing(tag, listener, request);
		}


		public FetchBscChatListingBuilder withListener(ResponseCallback<FetchBSCChatListingResponse> listener)
		{
			this.listener = listener;
			return this;
		}


		public FetchBscChatListingBuilder withPageSize(int pageSize)
		{
			this.pageSize = pageSize;
			return this;
		}


		public FetchBscChatListingBuilder withStart(int start)
		{
			this.start = start;
			return this;
		}


		public FetchBscChatListingBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}

	}

}
