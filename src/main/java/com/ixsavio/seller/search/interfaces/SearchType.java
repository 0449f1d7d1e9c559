/*
 * Kinds of search a query can target, passed with each search request.
 */
package com.ixsavio.seller.search.interfaces;

public enum SearchType {
	CATALOG, NOTIFICATION,QMS,ADD_PRODUCT,RECOMMENDATIONS,ORDERS,RETURNS,ADS,FAQS,PRICE_INVENTORY,FM_CHANGE
}
