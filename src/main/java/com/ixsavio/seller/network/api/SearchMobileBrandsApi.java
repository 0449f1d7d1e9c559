/*
 * Searches mobile brands through the gateway with a paged POST request. SearchMobileBrandsBuilder
 * collects the search string, page number and page size. build() adds fixed JSON request and
 * response protocol values and hands the BravoMobileBrandsRequest to GatewayRequest along with the
 * SEARCH_MOBILE_BRANDS URL.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.BravoMobileBrandsRequest;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse;

public class SearchMobileBrandsApi extends GatewayRequest<BravoMobileBrandsRequest,BravoMobileBrandsResponse>{



	@Override
	public PendingRequest copy(){
		// Returns a fresh instance through the private copy constructor, so a resend keeps the
		// same body, listener and tag.
		return new SearchMobileBrandsApi(this);
	}

	private SearchMobileBrandsApi(BravoMobileBrandsRequest request,
			ResponseCallback<BravoMobileBrandsResponse> listener, Object tag) {
		// Both constructors are private, so instances come only from the builder or from copy().
		super(Method.POST, GatewayAPIEndpoint.SEARCH_MOBILE_BRANDS.getUrl(), request, BravoMobileBrandsResponse.class, listener, tag);
	}

	private SearchMobileBrandsApi(SearchMobileBrandsApi copy){
		super(copy);
	}

	

	public static class SearchMobileBrandsBuilder{
		
		private Object tag;
		private ResponseCallback<BravoMobileBrandsResponse> listener;
		/**
		 * Page number and page size are ints defaulting to 0, so a builder whose paging setters
		 * are never called sends 0 for both.
		 */
		private int pageNumber;
		private int pageSize;
		private String searchString;

		

		public SearchMobileBrandsBuilder setListener(ResponseCallback<BravoMobileBrandsResponse> listener) {
			this.listener = listener;
			return this;
		}

		public SearchMobileBrandsBuilder setPageNumber(int pageNumber) {
			this.pageNumber = pageNumber;
			return this;
		}

		public SearchMobileBrandsBuilder setPageSize(int pageSize) {
			this.pageSize = pageSize;
			return this;
		}

		public SearchMobileBrandsBuilder setSearchString(String searchString) {
			this.searchString = searchString;
			return this;
		}

		public SearchMobileBrandsBuilder setTag(Object tag) {
			this.tag = tag;
			return this;
		}



		public SearchMobileBrandsApi build(){
			BravoMobileBrandsRequest request = new BravoMobileBrandsRequest();
			// Both protocols are always "PROTOCOL_JSON"; the builder offers no setter for them.
			request.setRequestProtocol("PROTOCOL_JSON");
			request.setResponseProtocol("PROTOCOL_JSON");

			request.setSearchString(searchString);
			request.setPageNumber(pageNumber);
			request.setPageSize(pageSize);


			// This constructor takes the request first and the tag last, the reverse of several
			// other constructors here.
			return new SearchMobileBrandsApi(request, listener, tag);
		}
	}

}
