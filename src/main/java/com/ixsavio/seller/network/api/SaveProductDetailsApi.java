/*
 * Posts updated price and stock values for one product, identified by its supc. The builder stores
 * boxed Integer fields for maximum retail price, selling price, minimum selling price and
 * quantity, copies them all into a SaveProductDetailsRequest in build(), and calls the private
 * constructor, which binds the endpoint and the response type. The copy constructor is protected,
 * so subclasses can call it from their own copy().
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.SaveProductDetailsRequest;
import com.ixsavio.seller.network.model.response.SaveProductDetailsResponse;

public class SaveProductDetailsApi extends ApiRequest<SaveProductDetailsRequest, SaveProductDetailsResponse> {
	
	/**
	 * Protected, so a subclass can call it from its own copy() and keep the settings of the
	 * request it copies.
	 */
	protected SaveProductDetailsApi(SaveProductDetailsApi request) {
		super(request);
	}
	
	private SaveProductDetailsApi(Object owner, ResponseCallback<SaveProductDetailsResponse> listener, SaveProductDetailsRequest request) {
		super(Method.POST, APIEndpoint.SAVE_PRODUCT_DETAILS.getURL(), request, SaveProductDetailsResponse.class, listener, owner);
	}
	
	@Override
	public ApiRequest copy() {
		return new SaveProductDetailsApi(this);
	}
	
	public static class SaveProductDetailsBuilder {
		/**
		 * The price and quantity fields are boxed Integers, so a value that was never set stays
		 * null rather than 0.
		 */
		private Integer maxRetailPrice;
		private Integer quantity;
		private Integer sellingPrice;
		private String supc;
		private Integer minSellingPrice;

		private Object owner;
		private ResponseCallback<SaveProductDetailsResponse> listener;

		/**
		 * Every field is copied on each call, whether it was set or not, so unset values go into
		 * the request as null.
		 */
		public SaveProductDetailsApi build() {
			SaveProductDetailsRequest request = new SaveProductDetailsRequest();
			request.setSupc(supc);
			request.setSellingPrice(sellingPrice);
			request.setQuantity(quantity);
			request.setMinSellingPrice(minSellingPrice);
			request.setMaxRetailPrice(maxRetailPrice);
			// The owner and listener are passed to the constructor as they are; if they were never
			// set, they are null.
			return new SaveProductDetailsApi(owner, listener, request);
		}

		public SaveProductDetailsBuilder setListener(ResponseCallback<SaveProductDetailsResponse> listener) {
			this.listener = listener;
			return this;
		}

		public SaveProductDetailsBuilder setMaxRetailPrice(Integer maxRetailPrice) {
			this.maxRetailPrice = maxRetailPrice;
			return this;
		}

		public SaveProductDetailsBuilder setMinSellingPrice(Integer minSellingPrice) {
			this.minSellingPrice = minSellingPrice;
			return this;
		}

		public SaveProductDetailsBuilder setQuantity(Integer quantity) {
			this.quantity = quantity;
			return this;
		}

		public SaveProductDetailsBuilder setSellingPrice(Integer sellingPrice) {
			this.sellingPrice = sellingPrice;
			return this;
		}

		public SaveProductDetailsBuilder setSupc(String supc) {
			this.supc = supc;
			return this;
		}

		public SaveProductDetailsBuilder setOwner(Object owner) {
			this.owner = owner;
			return this;
		}
	}
	
}
