/*
 * Fetches one page of brand authorization failures for a seller through a gateway POST, optionally
 * narrowed by brand name and sorted by created time. Builder holds the filter, the paging values
 * and the sort order. build() writes them into the body, sets both protocol fields to JSON and
 * wraps the created-time order in a new SortCriteria. copy() clones the request through the
 * private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.BravoBrandAuthFailuresRequest;
import com.ixsavio.seller.network.model.request.BravoBrandAuthFailuresRequest.CreatedTime;
import com.ixsavio.seller.network.model.response.BravoBrandAuthFailuresResponse;

public class BrandAuthFailuresApi extends GatewayRequest<BravoBrandAuthFailuresRequest, BravoBrandAuthFailuresResponse> {

	@Override
	public PendingRequest copy() {
		return new BrandAuthFailuresApi(this);
	}
	
	/**
	 * Takes body, listener, tag in that order, the reverse of the tag, listener, body order used
	 * by the builders in the other files.
	 */
	private BrandAuthFailuresApi(BravoBrandAuthFailuresRequest body,
			ResponseCallback<BravoBrandAuthFailuresResponse> listener, Object tag) {

		super(Method.POST, GatewayAPIEndpoint.BRAND_AUTH_FAILURES.getUrl(), body,
				BravoBrandAuthFailuresResponse.class, listener, tag);

	}

	private BrandAuthFailuresApi(BrandAuthFailuresApi brandAuthFailuresApi) {
		super(brandAuthFailuresApi);

	}

	public static class Builder {
		private ResponseCallback<BravoBrandAuthFailuresResponse> listener;
		private Object tag;
		private String sellerCode;
		private String brandName;
		/**
		 * Primitive longs, so an unset offset or limit is sent as 0 rather than left out.
		 */
		private long offset;
		private long limit;
		private CreatedTime createdTime;

		
		
		/**
		 * Both protocol fields are fixed to "PROTOCOL_JSON" in code, and no setter exists for
		 * either one.
		 */
		public BrandAuthFailuresApi build() {
			BravoBrandAuthFailuresRequest body = new BravoBrandAuthFailuresRequest();
			body.setSellerCode(sellerCode);
			body.setBrandName(brandName);
			body.setLimit(limit);
			body.setOffset(offset);
			body.setRequestProtocol("PROTOCOL_JSON");
			body.setResponseProtocol("PROTOCOL_JSON");
			// A SortCriteria is created on every build, so the body carries a criteria object even
			// when createdTime was never set; in that case it holds null.
			BravoBrandAuthFailuresRequest.SortCriteria criteria = new BravoBrandAuthFailuresRequest.SortCriteria();
			criteria.setCreatedTime(createdTime);
			body.setSortCriteria( criteria );
			return new BrandAuthFailuresApi(body, listener, tag);
		}

		public Builder setBrandName(String brandName) {
			this.brandName = brandName;
			return this;
		}

		public Builder setCreatedTime(CreatedTime createdTime)
		{
			this.createdTime = createdTime;
			return this;
		}

		public Builder setLimit(long limit) {
			this.limit = limit;
			return this;
		}

		public Builder setListener(
				ResponseCallback<BravoBrandAuthFailuresResponse> listener) {
			this.listener = listener;
			return this;
		}

		public Builder setOffset(long offset) {
			this.offset = offset;
			return this;
		}

		public Builder setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
			return this;
		}
	}

}
