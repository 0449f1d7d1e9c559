/*
 * Builds a GET request for the detail of one announcement. The builder collects a tag, a response
 * callback and an announcement id, and wraps the id in an AnnouncementDetailRequest. The private
 * constructor then appends that id to the endpoint URL as a query parameter instead of sending a
 * body. getHeaders adds one header on top of the base class's headers, and copy makes a new
 * instance through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AnnouncementDetailRequest;
import com.ixsavio.seller.network.model.response.AnnouncementDetialResponse;

import java.util.Map;

public class AnnouncementDetail extends ApiRequest<AnnouncementDetailRequest, AnnouncementDetialResponse> 
{

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		// Starts from the base class's header map so its entries are kept, then adds the
		// accept-Type entry to that same map.
		Map<String, String> headers = super.getHeaders();
        headers.put("accept-Type", ACCEPT_TYPE);
		return headers;
	}

	@Override
	public ApiRequest copy()
	{
		return new AnnouncementDetail(this);
	}
	
	private AnnouncementDetail(Object tag, ResponseCallback<AnnouncementDetialResponse> listener, AnnouncementDetailRequest request) 
	{
		// The body argument is null, so the id travels only in the query string. For example, an
		// id of 42 gives the endpoint URL followed by "?id=42".
		super(Method.GET, APIEndpoint.GET_ANNOUNCEMENT_DETAIL.getURL() + "?id="+request.getId(), null, AnnouncementDetialResponse.class, listener, tag);
	}
	
	private AnnouncementDetail(AnnouncementDetail details)
	{
		super(details);
	}
	
	public static class AnnouncementDetailBuilder
	{
		private Object tag;
		private ResponseCallback<AnnouncementDetialResponse> listener;
		/**
		 * This is a primitive long, so if withAnnouncementId is never called the id stays 0 and
		 * the URL ends in "?id=0".
		 */
		private long announcementId;
		public AnnouncementDetail build()
		{
			AnnouncementDetailRequest announcementDetailRequest = new AnnouncementDetailRequest();
			announcementDetailRequest.setId(announcementId);
			return new AnnouncementDetail(tag,listener,announcementDetailRequest);
		}
		public AnnouncementDetailBuilder withAnnouncementId(long id)
		{
			this.announcementId = id;
			return this;
		}
		public AnnouncementDetailBuilder withListener(ResponseCallback<AnnouncementDetialResponse> listener)
		{
			this.listener = listener;
			return this;
		}
		public AnnouncementDetailBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}

}
