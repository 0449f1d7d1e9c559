/*
 * Holds one campaign id as a primitive long, so it defaults to 0.
 */
package com.ixsavio.seller.network.model.request;

public class AdsProductListRequest {
	public long campaignId;
}
