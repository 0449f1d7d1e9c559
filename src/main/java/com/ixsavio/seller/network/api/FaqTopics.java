/*
 * Builds a bodiless GET request for FAQ topics whose only inputs are a tag and a response
 * callback, gathered by the builder; copy creates a new instance through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.FaqsTopicsResponse;

public class FaqTopics extends ApiRequest<Void, FaqsTopicsResponse> 
{

	@Override
	public ApiRequest copy() {
		return new FaqTopics(this);
	}
	
	private FaqTopics(Object tag, ResponseCallback<FaqsTopicsResponse> listener) 
	{
		// The request type is Void, so the body argument is null.
		super(Method.GET, APIEndpoint.FAQ_TOPICS.getURL(),null, FaqsTopicsResponse.class, listener, tag);
	}
	
	private FaqTopics(FaqTopics faq)
	{
		super(faq);
	}
	public static class FaqTopicsBuilder
	{
		private Object tag;
		private ResponseCallback<FaqsTopicsResponse> listener;
		
		public FaqTopics build()
		{
			return new FaqTopics(tag,listener);
		}
		public FaqTopicsBuilder withListener(ResponseCallback<FaqsTopicsResponse> listener)
		{
			this.listener = listener;
			return this;
		}
		public FaqTopicsBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}

}
