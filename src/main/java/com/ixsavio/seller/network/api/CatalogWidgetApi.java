/*
 * Asks for the catalog widget data with a POST that has no request body object, which the Void
 * type parameter and the null passed to the base constructor reflect. The builder holds only the
 * caller and the callback. Responses are marked cacheable for twelve hours, so repeated requests
 * within that window can be answered from the cache.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.CatalogWidgetResponse;

public class CatalogWidgetApi extends ApiRequest<Void, CatalogWidgetResponse> {

	@Override
	public ApiRequest copy() {
		return new CatalogWidgetApi(this);
	}

	private CatalogWidgetApi(Object owner, ResponseCallback<CatalogWidgetResponse> listener) {
		// The body object is null because this call carries no parameters.
		super(Method.POST, APIEndpoint.GET_CATALOG_WIDGET.getURL(), null, CatalogWidgetResponse.class, listener, owner);
	}

	private CatalogWidgetApi(CatalogWidgetApi request) {
		super(request);
	}
	
	@Override
	public boolean isCacheable() {
		return true;
	}
	
	@Override
	protected long getCacheDuration() {
		// 12 × 60 × 60 × 1000 = 43,200,000 ms, which is twelve hours.
		return 12*60*60*1000;
	}

	public static class CatalogWidgetBuilder {
		private Object owner;
		private ResponseCallback<CatalogWidgetResponse> listener;

		public CatalogWidgetApi build() {
			return new CatalogWidgetApi(owner, listener);
		}

		public CatalogWidgetBuilder setListener(ResponseCallback<CatalogWidgetResponse> listener) {
			this.listener = listener;
			return this;
		}

		public CatalogWidgetBuilder setOwner(Object owner) {
			this.owner = owner;
			return this;
		}
	}
}
