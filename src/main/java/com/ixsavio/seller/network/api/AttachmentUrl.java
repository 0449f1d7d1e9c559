/*
 * Builds a POST request to the attachment-URL endpoint. The builder puts a name and a url into an
 * AttachmentURLRequest that becomes the request body, and also collects a tag and a response
 * callback. copy makes a new instance through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AttachmentURLRequest;
import com.ixsavio.seller.network.model.response.AttachmentResponse;

public class AttachmentUrl extends ApiRequest<AttachmentURLRequest, AttachmentResponse>
{

	@Override
	public ApiRequest copy()
	{
		return new AttachmentUrl(this);
	}


	private AttachmentUrl(Object tag, ResponseCallback<AttachmentResponse> listener, AttachmentURLRequest attachmentUrlRequest)
	{
		// Here the request object itself is passed as the body, unlike the bodiless GET requests
		// in this package.
		super(Method.POST, APIEndpoint.GET_ATTACHMENT_URL.getURL(), attachmentUrlRequest, AttachmentResponse.class, listener, tag);
	}


	private AttachmentUrl(AttachmentUrl details)
	{
		super(details);
	}


	public static class AttachmentUrlBuilder
	{
		private Object tag;
		private ResponseCallback<AttachmentResponse> listener;

		private String name;
		private String url;

		/**
		 * Unset fields reach setName and setUrl as null. build may be called more than once, and
		 * each call makes a separate request object.
		 */
		public AttachmentUrl build()
		{
			AttachmentURLRequest request = new AttachmentURLRequest();
			request.setName(name);
			request.setUrl(url);
			return new AttachmentUrl(tag, listener, request);
		}


		public AttachmentUrlBuilder withListener(ResponseCallback<AttachmentResponse> listener)
		{
			this.listener = listener;
			return this;
		}


		public AttachmentUrlBuilder withName(String name)
		{
			this.name = name;
			return this;
		}


		public AttachmentUrlBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}


		public AttachmentUrlBuilder withUrl(String url)
		{
			this.url = url;
			return this;
		}

	}

}
