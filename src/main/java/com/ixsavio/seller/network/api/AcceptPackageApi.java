/*
 * Builds a POST request that accepts a package by sending its reference code and fulfillment mode
 * to the accept-package endpoint. Callers set values on the nested Builder and call build(), which
 * puts together the request body at that moment and hands it to the private constructor. copy()
 * makes a new instance from an existing one through the base-class copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AcceptPackageRequest;
import com.ixsavio.seller.network.model.response.AcceptPackageResponse;

public class AcceptPackageApi extends ApiRequest<AcceptPackageRequest, AcceptPackageResponse>
{

	/**
	 * Private, so outside code gets instances only through Builder.build() or copy().
	 */
	private AcceptPackageApi( Object tag, ResponseCallback<AcceptPackageResponse> listener, AcceptPackageRequest requestBody )
	{
		super( Method.POST, APIEndpoint.GET_SDI_ACCEPTPACKAGE.getURL(), requestBody, AcceptPackageResponse.class, listener, tag );
	}

	private AcceptPackageApi( AcceptPackageApi acceptPackageApi )
	{
		super( acceptPackageApi );
	}


	public static class Builder
	{
		private Object tag;
		private ResponseCallback<AcceptPackageResponse> listener;
		private String packageReferenceCode;
		private String fulfillmentMode;


		/**
		 * Values that were never set reach the body as null, because nothing here checks them
		 * before the request is made.
		 */
		public AcceptPackageApi build()
		{
			AcceptPackageRequest body = new AcceptPackageRequest();
			
			body.setFulfillmentMode( fulfillmentMode );
			
			body.setPackageReferenceCode(packageReferenceCode);
			return new AcceptPackageApi( tag, listener, body );	
		}


		public Builder setFulfillmentMode( String fulfillmentMode )
		{
			this.fulfillmentMode = fulfillmentMode;

			return this;
		}
		
		
		public Builder setListener( ResponseCallback<AcceptPackageResponse> listener )
		{
			this.listener = listener;

			return this;
		}


		public Builder setPackageReferenceCode( String packageReferenceCode )
		{
			this.packageReferenceCode = packageReferenceCode;

			return this;
		}


		public Builder setTag( Object tag )
		{
			this.tag = tag;
			return this;
		}


	}

	/**
	 * The result comes from the private copy constructor, so ApiRequest decides which state
	 * carries over.
	 */
	@Override
	public ApiRequest copy()
	{
		return new AcceptPackageApi( this );
	}
	
}
