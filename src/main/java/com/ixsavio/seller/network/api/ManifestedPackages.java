/*
 * Builds a POST request for a page of manifested packages. The builder gathers a fulfillment mode,
 * a manifest id, paging values and a search field type and value. It copies all of them into a
 * GetManifestedPacakgesRequest and passes that as the body to the private constructor, together
 * with the tag and callback. Because the constructor is private, the builder is the only way to
 * create an instance from outside the class.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetManifestedPacakgesRequest;
import com.ixsavio.seller.network.model.response.GetManifestedPackagesResponse;

public class ManifestedPackages extends ApiRequest<GetManifestedPacakgesRequest, GetManifestedPackagesResponse>
{
	private ManifestedPackages(Object tag, ResponseCallback<GetManifestedPackagesResponse> listener, GetManifestedPacakgesRequest request)
	{
		super(Method.POST, APIEndpoint.GET_MANIFESTED_PACKAGES.getURL(), request, GetManifestedPackagesResponse.class, listener, tag);
	}


	@Override
	public ApiRequest copy()
	{
		return null;
	}


	public static class ManifestedPackagesBuilder
	{
		/**
		 * Unlike the other builder fields, these two are package-private, so code in the same
		 * package can also set tag and listener directly.
		 */
		Object tag;
		ResponseCallback<GetManifestedPackagesResponse> listener;
		private String fulfillmentMode;
		private String manifestId;
		/**
		 * Unset int paging fields default to 0, and unset string fields reach the request as null.
		 */
		private int pageSize;
		private int start;
		private String searchFieldType;
		private String searchFieldValue;

		/**
		 * Each call creates a new request object from the builder's current values, so the builder
		 * can be reused. For example, with pageSize 20, calling withStart(0) and then
		 * withStart(20) before two builds gives two requests that differ only in start.
		 */
		public ManifestedPackages build()
		{
			GetManifestedPacakgesRequest req = new GetManifestedPacakgesRequest();
			req.setPageSize(pageSize);
			req.setFulfillmentMode(fulfillmentMode);
			req.setManifestID(manifestId);
			req.setStart(start);
			req.setSearchFieldValue(searchFieldValue);
			req.setSearchFieldType(searchFieldType);
			return new ManifestedPackages(tag, listener, req);
		}

		public ManifestedPackagesBuilder withFulfillmentMode(String fulfillmentMode)
		{
			this.fulfillmentMode = fulfillmentMode;
			return this;
		}

		public ManifestedPackagesBuilder withListener(ResponseCallback<GetManifestedPackagesResponse> listener)
		{
			this.listener = listener;
			return this;
		}

		public ManifestedPackagesBuilder withManifestId(String manifestId)
		{
			this.manifestId = manifestId;
			return this;
		}

		public ManifestedPackagesBuilder withPageSize(int pageSize)
		{
			this.pageSize = pageSize;
			return this;
		}

		public ManifestedPackagesBuilder withSearchFieldType(String searchFieldType)
		{
			this.searchFieldType = searchFieldType;
			return this;
		}

		public ManifestedPackagesBuilder withSearchFieldValue(String searchFieldValue)
		{
			this.searchFieldValue = searchFieldValue;
			return this;
		}

		public ManifestedPackagesBuilder withStart(int start)
		{
			this.start = start;
			return this;
		}

		public ManifestedPackagesBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}

	}

}
