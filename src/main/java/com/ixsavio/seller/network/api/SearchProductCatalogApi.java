/*
 * Builds a POST that searches the account's product catalog, one page at a time. The Builder holds
 * the search text, paging, an include-all flag, applied filters and image sizes. At build time
 * these go into a GetCatalogListRequest1. copy() duplicates the request through the private copy
 * constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GetCatalogListRequest1;
import com.ixsavio.seller.network.model.response.SearchProductCatalogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * API to get products created in the account from suggestions
 *
 */
public class SearchProductCatalogApi extends ApiRequest<GetCatalogListRequest1, SearchProductCatalogResponse>{

	private SearchProductCatalogApi(Object requestTag, ResponseCallback<SearchProductCatalogResponse> listener, GetCatalogListRequest1 req){
		super(Method.POST, APIEndpoint.SEARCH_PRODUCT_CATALOG.getURL(), req, SearchProductCatalogResponse.class, listener, requestTag);
	}
	
	@Override
	public ApiRequest copy() {
		return new SearchProductCatalogApi(this);
	}
	
	private SearchProductCatalogApi(SearchProductCatalogApi copy){
		super(copy);
	}
	
	public static class Builder{
		/**
		 * Without setters being called, the search asks for page 1 with 10 items and an empty
		 * search text.
		 */
		private int pageNumber = 1;
		private int pageSize = 10;
		private String searchText = "";
		/**
		 * Defaults to false when setIncludeAll is not called.
		 */
		private boolean includeAll;
		private GetCatalogListRequest1.AppliedFilters appliedFilters;		
		private Object tag;
		private ResponseCallback<SearchProductCatalogResponse> listener;
		/**
		 * The Builder has no setter for sizes, so the first build always fills in the default
		 * list.
		 */
		private List<String> sizes;
		
		public Builder(){
			
		}
		
		public SearchProductCatalogApi build(){
			
			// The default list is stored on the builder. A second build() from the same builder
			// reuses that list instead of creating a new one.
			if(sizes==null){
				sizes = new ArrayList<String>();
				sizes.add("small");
				sizes.add("medium");
				sizes.add("large");
			}
		// The constructor takes the search text, page number, page size, include-all flag, sizes
		// and filters in that order. appliedFilters stays null unless set.
		GetCatalogListRequest1 req = new GetCatalogListRequest1(searchText, pageNumber, pageSize, includeAll, sizes,appliedFilters);
			return new SearchProductCatalogApi(tag,listener,req);
		}
		
		public Builder setAppliedFilters(GetCatalogListRequest1.AppliedFilters appliedFilters) {
			this.appliedFilters = appliedFilters;
			return this;
		}
		
		public Builder setListener(
				ResponseCallback<SearchProductCatalogResponse> listener) {
			this.listener = listener;
			return this;
		}
		public Builder setPageSize(int pageSize) {
			this.pageSize = pageSize;
			return this;
		}
		public Builder setSearchText(String searchText) {
			this.searchText = searchText;
			return this;
		}
		public Builder setIncludeAll(boolean includeAll) {
			this.includeAll = includeAll;
			return this;
		}
		public Builder setPageNumber(int pageNumber){
			this.pageNumber =pageNumber;
			return this;
		}
		
		public Builder setTag(Object tag){
			this.tag = tag;
			return this;
		}
		
	}

}
