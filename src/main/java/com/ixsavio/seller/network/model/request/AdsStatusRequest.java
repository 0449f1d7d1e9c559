/*
 * Pairs a list of campaign ids with a single status string.
 */
package com.ixsavio.seller.network.model.request;

import java.util.List;

public class AdsStatusRequest {
	
	public List<Long> campaignIds;
	public String status;

}
