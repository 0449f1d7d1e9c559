/*
 * Requests one page of the seller's payment balance sheet by POST. Builder holds the start
 * position and page size, with defaults. build() writes them into a new request object and wraps
 * it with the tag and listener, and copy() clones the request through the private copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetPaymentBalanceSheetRequest;
import com.ixsavio.seller.network.model.response.GetPaymentBalanceSheetResponse;

public class PaymentBalanceSheetApi extends ApiRequest<GetPaymentBalanceSheetRequest, GetPaymentBalanceSheetResponse>
{

	/**
	 * Uses the private copy constructor, so ApiRequest decides what the clone keeps.
	 */
	@Override
	public ApiRequest copy()
	{
		return new PaymentBalanceSheetApi( this );
	}

	private PaymentBalanceSheetApi( Object tag, ResponseCallback<GetPaymentBalanceSheetResponse> listener, GetPaymentBalanceSheetRequest requestParams )
	{
		super( Method.POST, APIEndpoint.GET_PAYMENT_BALANCE_SHEET.getURL(), requestParams, GetPaymentBalanceSheetResponse.class, listener, tag );

	}

	
	private PaymentBalanceSheetApi( PaymentBalanceSheetApi paymentBalanceSheetApi )
	{
		super( paymentBalanceSheetApi );

	}


	public static class Builder
	{
		private Object									tag;
		private ResponseCallback<GetPaymentBalanceSheetResponse>	listener;
		/**
		 * Defaults used when the setters are not called: build() with no setters sends start=1 and
		 * pageSize=10. Neither setter checks its value, so zero or negative numbers are sent as
		 * given.
		 */
		private int										start		= 1;
		private int										pageSize	= 10;

	
		public PaymentBalanceSheetApi build()
		{
			GetPaymentBalanceSheetRequest params = new GetPaymentBalanceSheetRequest();

			params.setPageSize( pageSize );
			params.setStart( start );


			return new PaymentBalanceSheetApi( tag, listener, params );
		}


		public Builder setListener( ResponseCallback<GetPaymentBalanceSheetResponse> listener )
		{
			this.listener = listener;
			return this;

		}


		
		public Builder setPageSize( int pageSize )
		{

			this.pageSize = pageSize;

			return this;
		}

		public Builder setStart( int start )
		{

			this.start = start;
			return this;
		}


		public Builder setTag( Object tag )
		{
			this.tag = tag;
			return this;
		}
	}
}
