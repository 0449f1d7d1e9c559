/*
 * Callback for search UI to report a query with its type, or a reset.
 */
package com.ixsavio.seller.search.interfaces;

public interface SearchListener {

	void onSearchReset();

	void onSearchRequested(String query, SearchType searchType);
}
