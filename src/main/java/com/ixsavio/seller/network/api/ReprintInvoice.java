/*
 * Builds a POST request that asks for an invoice reprint. The builder gathers an action, a
 * reference code and a fulfillment mode into a ReprintInvoiceRequest that is sent as the body. The
 * private constructor attaches the endpoint, the response class, the callback and the tag. copy
 * produces a new instance through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ReprintInvoiceRequest;
import com.ixsavio.seller.network.model.response.ReprintInvoiceResponse;

public class ReprintInvoice extends ApiRequest<ReprintInvoiceRequest, ReprintInvoiceResponse>
{

	@Override
	public ApiRequest copy()
	{
		return new ReprintInvoice(this);
	}


	private ReprintInvoice(Object tag, ResponseCallback<ReprintInvoiceResponse> listener, ReprintInvoiceRequest request)
	{
		super(Method.POST, APIEndpoint.REPRINT_INVOICE.getURL(), request, ReprintInvoiceResponse.class, listener, tag);
	}


	private ReprintInvoice(ReprintInvoice reprint)
	{
		super(reprint);
	}


	public static class ReprintInvoiceBuilder
	{
		private Object tag;
		private ResponseCallback<ReprintInvoiceResponse> listener;
		private String action;
		String referenceCode;
		String fulfillmentMode;

		/**
		 * Each field is copied unchanged and an unset one becomes null in the request. build may
		 * be called repeatedly to make separate requests from the same values.
		 */
		public ReprintInvoice build()
		{
			ReprintInvoiceRequest request = new ReprintInvoiceRequest();
			request.setAction(action);
			request.setFulfillmentMode(fulfillmentMode);
			request.setReferenceCode(referenceCode);
			return new ReprintInvoice(tag, listener, request);
		}


		public ReprintInvoiceBuilder withAction(String action)
		{
			this.action = action;
			return this;
		}


		public ReprintInvoiceBuilder withFulfillmentMode(String fulfillmentMode)
		{
			this.fulfillmentMode = fulfillmentMode;
			return this;
		}


		public ReprintInvoiceBuilder withListener(ResponseCallback<ReprintInvoiceResponse> listener)
		{
			this.listener = listener;
			return this;
		}


		public ReprintInvoiceBuilder withReferenceCode(String referenceCode)
		{
			this.referenceCode = referenceCode;
			return this;
		}


		public ReprintInvoiceBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}

}
