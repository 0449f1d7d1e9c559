/*
 * Builds a bodiless, cacheable GET request for navigation counts from only a tag and a callback;
 * copy duplicates it through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.GetNavigationCountResponse;

public class NavigationCount extends ApiRequest<Void, GetNavigationCountResponse> 
{

	@Override
	public ApiRequest copy() 
	{
		return new NavigationCount(this);
	}
	
	private NavigationCount(Object tag, ResponseCallback<GetNavigationCountResponse> listener) 
	{
		super(Method.GET, APIEndpoint.GET_NAVIGATION_COUNT.getURL(),null, GetNavigationCountResponse.class, listener, tag);
	}
	
	private NavigationCount(NavigationCount other)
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
		// This evaluates to 43,200,000, half of the 86,400,000 product in FetchBscChatListing, and
		// the int arithmetic does not overflow.
		return 12*60*60*1000;
	}

	public static class NavigationCountBuilder
	{
		/**
		 * Either field may be left unset, in which case null is passed to the constructor.
		 */
		private Object tag;
		private ResponseCallback<GetNavigationCountResponse> listener;
		
		public NavigationCount build()
		{
			return new NavigationCount(tag,listener);
		}
		public NavigationCountBuilder withListener(ResponseCallback<GetNavigationCountResponse> listener)
		{
			this.listener = listener;
			return this;
		}
		public NavigationCountBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}

}
