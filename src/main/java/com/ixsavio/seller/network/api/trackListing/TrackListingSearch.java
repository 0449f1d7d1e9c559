/*
 * Builds a POST request to the track-listing search endpoint. The nested builder collects the
 * search type, term, tab, paging values, a tag and a callback. build() copies them into a request
 * body and hands it to the private constructor, which passes the method, URL, body, response
 * class, listener and tag to the ApiRequest base. copy() duplicates a pending request through the
 * copy constructor.
 */
package com.ixsavio.seller.network.api.trackListing;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.request.TrackLisitng.TrackListingSearchRequest;
import com.ixsavio.seller.network.model.response.TrackListing.TrackListingSearchResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ApiRequest;

public class TrackListingSearch extends ApiRequest<TrackListingSearchRequest, TrackListingSearchResponse>
{

	@Override
	public PendingRequest copy()
	{
		return new TrackListingSearch(this);
	}

	/**
	 * Private, so instances come only from the builder or the copy constructor. The endpoint URL
	 * is read from APIEndpoint each time one is built.
	 */
	private TrackListingSearch(Object tag, ResponseCallback<TrackListingSearchResponse> listener,
			TrackListingSearchRequest requestBody)
	{
		super(Method.POST, APIEndpoint.TrackListingSearch.getURL(), requestBody, TrackListingSearchResponse.class,
				listener, tag);
	}

	public TrackListingSearch(TrackListingSearch pendingRequest)
	{
		super(pendingRequest);
	}

	/**
	 * Builder class to build search request.
	 */
	public static class TrackListingSearchBuilder
	{

		private Object tag;

		private ResponseCallback<TrackListingSearchResponse> listener;

		private String searchType;

		/**
		 * Paging values left unset keep the int default of 0, and build() copies them
		 * unconditionally, so 0 is what gets sent.
		 */
		private int pageNumber;

		private int pageSize;

		private String activeTab;

		private String searchTerm;

		/**
		 * Each call makes a fresh body and a new request, so one builder can produce several
		 * requests. String fields never set go in as null.
		 */
		public TrackListingSearch build()
		{
			TrackListingSearchRequest request = new TrackListingSearchRequest();
			request.setSearchType(searchType);
			request.setSearchTerm(searchTerm);
			request.setPageNumber(pageNumber);
			request.setPageSize(pageSize);
			request.setActiveTab(activeTab);
			return new TrackListingSearch(tag, listener, request);
		}

		public TrackListingSearchBuilder setActiveTab(String activeTab)
		{
			this.activeTab = activeTab;
			return this;
		}

		public TrackListingSearchBuilder setListener(ResponseCallback<TrackListingSearchResponse> listener)
		{
			this.listener = listener;
			return this;
		}

		public TrackListingSearchBuilder setPageNumber(int pageNumber)
		{
			this.pageNumber = pageNumber;
			return this;
		}

		public TrackListingSearchBuilder setPageSize(int pageSize)
		{
			this.pageSize = pageSize;
			return this;
		}

		public TrackListingSearchBuilder setSearchTerm(String searchTerm)
		{
			this.searchTerm = searchTerm;
			return this;
		}

		public TrackListingSearchBuilder setSearchType(String searchType)
		{
			this.searchType = searchType;
			return this;
		}

		public TrackListingSearchBuilder setTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}

}
