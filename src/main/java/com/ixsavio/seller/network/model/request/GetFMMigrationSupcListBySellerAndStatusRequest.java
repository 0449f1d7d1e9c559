/*
 * Asks for one page of SUPCs for a seller, with startIndex and pageSize stepping through the list.
 * Both are Integer, so they stay null rather than 0 until set; unknown JSON keys are ignored on
 * reading.
 */
package com.ixsavio.seller.network.model.request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFMMigrationSupcListBySellerAndStatusRequest extends ServiceRequest {
	
	private String sellerCode;
	private Integer startIndex;
	private Integer pageSize;
	public Integer getPageSize() {
		return pageSize;
	}
	public String getSellerCode() {
		return sellerCode;
	}
	public Integer getStartIndex() {
		return startIndex;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}
	public void setStartIndex(Integer startIndex) {
		this.startIndex = startIndex;
	}
}
