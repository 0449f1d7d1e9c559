/*
 * Asks the server, by POST, whether click-to-connect is enabled for a given category, subcategory
 * and problem area. Builder gathers the three ids with the tag and listener, and build() copies
 * them into a new request object. copy() clones the request through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.IsClickToConnectEnabledRequest;
import com.ixsavio.seller.network.model.response.IsClickToConnectEnabledResponse;

public class ClickToConnectEnabledApi extends ApiRequest<IsClickToConnectEnabledRequest, IsClickToConnectEnabledResponse>
{

	/**
	 * Public, so callers can skip Builder and pass a request object they built themselves.
	 */
	public ClickToConnectEnabledApi( Object tag, ResponseCallback<IsClickToConnectEnabledResponse> listener, IsClickToConnectEnabledRequest requestParams )
	{
		super( Method.POST, APIEndpoint.IS_CLICK_TO_CONNECT_ENABLED.getURL(), requestParams, IsClickToConnectEnabledResponse.class, listener, tag );
	}
	
	/**
	 * Uses the private copy constructor, so ApiRequest decides what the clone keeps.
	 */
	@Override
	public PendingRequest copy()
	{
		return new ClickToConnectEnabledApi( this );
	}


	private ClickToConnectEnabledApi( ClickToConnectEnabledApi clickToConnectEnabledApi )
	{
		super( clickToConnectEnabledApi );
	}
	public static class Builder
	{
		
		private Object									tag;
		private ResponseCallback<IsClickToConnectEnabledResponse>	listener;
		private String									categoryId;
		private String									subCategoryId;
		private String									problemAreaId;

		/**
		 * Ids that were never set are sent as null. The order of the setter calls inside build()
		 * does not change the body.
		 */
		public ClickToConnectEnabledApi build()
		{
			IsClickToConnectEnabledRequest requestParams = new IsClickToConnectEnabledRequest();
			
			requestParams.setCategoryId( categoryId );
			requestParams.setProblemAreaId( problemAreaId );
			requestParams.setSubCategoryId( subCategoryId );

			return new ClickToConnectEnabledApi( tag, listener, requestParams );
		}


		public Builder setCategoryId( String categoryId )
		{
			this.categoryId = categoryId;
			return this;
		}

		public Builder setListener( ResponseCallback<IsClickToConnectEnabledResponse> listener )
		{
			this.listener = listener;
			return this;
		}


		public Builder setProblemAreaId( String problemAreaId )
		{
			this.problemAreaId = problemAreaId;
			return this;
		}


		public Builder setSubCategoryId( String subCategoryId )
		{
			this.subCategoryId = subCategoryId;
			return this;
		}


		public Builder setTag( Object tag )
		{
			this.tag = tag;
			return this;
		}

	}


	
}
