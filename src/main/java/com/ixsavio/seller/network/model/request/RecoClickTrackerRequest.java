/*
 * Public-field holder for a vendor code, a campaign identifier and a params string.
 */
package com.ixsavio.seller.network.model.request;

public class RecoClickTrackerRequest{

	public String vendorCode;
	public String campaignId;
	public String params;
}
