/*
 * Builds the POST request for search auto-suggestions: the builder collects a tag, a search term
 * and a listener, wraps the term in an AutosuggestRequest body and passes it with the AUTO_SUGGEST
 * URL to ApiRequest. The request runs at IMMEDIATE priority, and copy clones it through the base
 * class copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AutosuggestRequest;
import com.ixsavio.seller.network.model.response.AutoSuggestResponse;

public class AutoSuggestAPI extends ApiRequest<AutosuggestRequest, AutoSuggestResponse> {

	@Override
	public Priority getPriority() {
		// IMMEDIATE is the highest Volley priority, so this request is taken from the queue ahead
		// of lower-priority ones waiting with it.
		return Request.Priority.IMMEDIATE;
	}

	public static class AutoSuggestRequestBuilder {

		private Object tag;

		private String searchTerm;

		private ResponseCallback<AutoSuggestResponse> listener;

		public AutoSuggestRequestBuilder() {
		}

		/**
		 * Builder fields that were never set reach the request as null; the search term goes into
		 * the body without any check.
		 */
		public AutoSuggestAPI build() {

			AutosuggestRequest requestBody = new AutosuggestRequest();
			requestBody.setSearchTerm(searchTerm);

			return new AutoSuggestAPI(tag, listener, requestBody);
		}

		public AutoSuggestRequestBuilder withListener(ResponseCallback<AutoSuggestResponse> listener) {
			this.listener = listener;
			return this;
		}

		public AutoSuggestRequestBuilder withSearchTerm(String searchTerm) {
			this.searchTerm = searchTerm;
			return this;
		}

		public AutoSuggestRequestBuilder withTag(Object tag) {
			this.tag = tag;
			return this;
		}
	}

	public AutoSuggestAPI(Object tag, ResponseCallback<AutoSuggestResponse> listener, AutosuggestRequest requestBody) {

		super(Method.POST, APIEndpoint.AUTO_SUGGEST.getURL(), requestBody, AutoSuggestResponse.class, listener, tag);
	}

	private AutoSuggestAPI(AutoSuggestAPI request) {
		super(request);
	}

	/* Return pending request with copied set of parameters */
	@Override
	public ApiRequest copy() {
		return new AutoSuggestAPI(this);
	}

}
