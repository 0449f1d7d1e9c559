/*
 * Listing filters held in public boxed fields, all null until assigned directly.
 */
package com.ixsavio.seller.network.model.request;

import java.util.List;

public class AdsListingRequest {
	public Long accountId;
	public Long startDate;
	public Long endDate;
	
	public Long timeOut;
	public Boolean recurring;
	public List<String> statusList;
	public String searchTerm;
}
