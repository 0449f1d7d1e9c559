/*
 * Lists a seller's brand-management entries through a gateway POST, filtered by brand id and a
 * list of statuses, paged by offset and limit and sorted by created time. Builder collects these
 * values. build() writes them, plus two fixed JSON protocol values, into a new body and wraps the
 * created-time string in a new Criteria used as the sort criteria. copy() returns the concrete
 * type through the package-private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.BrandManagementListingRequest;
import com.ixsavio.seller.network.model.response.BrandManagementListingResponse;

import java.util.ArrayList;

public class BrandManagementListingApi extends GatewayRequest<BrandManagementListingRequest, BrandManagementListingResponse>
{
	/**
	 * Package-private, so classes in this package can build the request directly, and outside code
	 * must use Builder.
	 */
	BrandManagementListingApi( Object tag, ResponseCallback<BrandManagementListingResponse> listener, BrandManagementListingRequest body )
	{
		super( Method.POST, GatewayAPIEndpoint.BRAND_MANAGEMENT_LISTING.getUrl(), body, BrandManagementListingResponse.class, listener, tag );
	}

	/**
	 * The return type is narrowed to BrandManagementListingApi, so callers get the concrete type
	 * without a cast.
	 */
	@Override
	public BrandManagementListingApi copy()
	{
		return new BrandManagementListingApi( this );
	}
	
	BrandManagementListingApi( BrandManagementListingApi other )
	{
		super( other );
	}

	public static class Builder
	{
		private Object							tag;
		private ResponseCallback<BrandManagementListingResponse>	listener;
		private String							sellerCode;
		/**
		 * Primitive ints, so an unset offset or limit is sent as 0.
		 */
		private int								offset;
		private int								limit;
		/**
		 * Boxed, so an unset brand id is sent as null rather than 0.
		 */
		private Long							brandId;
		/**
		 * setStatuses stores the given list reference, so changes made to that list before build()
		 * are still seen.
		 */
		private ArrayList<String>				statuses;
		private String							createdTime;
		
		/**
		 * Instance defaults that no setter changes, so every request built here names JSON for
		 * both the response and the request.
		 */
		private String							responseProtocol	= "PROTOCOL_JSON";
		private String							requestProtocol		= "PROTOCOL_JSON";
		
		public BrandManagementListingApi build()
		{
			BrandManagementListingRequest body = new BrandManagementListingRequest();
			
			body.setRequestProtocol( requestProtocol );
			body.setResponseProtocol( responseProtocol );
			
			body.setSellerCode( sellerCode );
			body.setBrandId( brandId );
			body.setStatus( statuses );
			
			body.setOffset( offset );
			body.setLimit( limit );

			// A new Criteria is made on every build, so sortCriteria is never null, but its
			// createdTime is null when the setter was not called.
			BrandManagementListingRequest.Criteria criteria = new BrandManagementListingRequest.Criteria();
			criteria.setCreatedTime( createdTime );
			
			body.setSortCriteria( criteria );
			return new BrandManagementListingApi( tag, listener, body );
		}

		public Builder setBrandId( Long brandId )
		{
			this.brandId = brandId;

			return this;
		}

		public Builder setCreatedTime( String createdTime )
		{
			this.createdTime = createdTime;

			return this;
		}

		public Builder setLimit( int limit )
		{
			this.limit = limit;

			return this;
		}

		public Builder setListener( ResponseCallback<BrandManagementListingResponse> listener )
		{
			this.listener = listener;

			return this;
		}

		public Builder setOffset( int offset )
		{
			this.offset = offset;

			return this;
		}

		public Builder setSellerCode( String sellerCode )
		{
			this.sellerCode = sellerCode;

			return this;
		}

		public Builder setStatuses( ArrayList<String> statuses )
		{
			this.statuses = statuses;

			return this;
		}

		public Builder setTag( Object tag )
		{
			this.tag = tag;
			return this;
		}

	}
}
