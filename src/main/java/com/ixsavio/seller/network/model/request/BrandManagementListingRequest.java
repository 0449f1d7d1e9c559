/*
 * Describes a paged listing query for a seller code. Offset and limit pick the page, brandId and
 * the status list narrow it, and sortCriteria carries a createdTime value. Request and response
 * protocol strings travel with it, and unknown JSON properties are ignored on deserialization.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandManagementListingRequest implements Serializable {

	private String requestProtocol;
	private String responseProtocol;
	private String sellerCode;
	/**
	 * The explicit null initializers match Java's defaults, so brandId and status stay null unless
	 * set.
	 */
	private Long brandId = null;
	private ArrayList<String> status = null;
	/**
	 * offset and limit are primitive ints, so an unset limit serializes as 0, and nothing here
	 * rejects negative values.
	 */
	private int offset;
	private int limit;
	private Criteria sortCriteria;
	
	public Long getBrandId() {
		return this.brandId;
	}

	public int getLimit() {
		return this.limit;
	}

	

	public int getOffset() {
		return this.offset;
	}

	public String getRequestProtocol() {
		return this.requestProtocol;
	}

	public String getResponseProtocol() {
		return this.responseProtocol;
	}

	public String getSellerCode() {
		return this.sellerCode;
	}

	public Criteria getSortCriteria() {
		return this.sortCriteria;
	}

	public ArrayList<String> getStatus() {
		return this.status;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setRequestProtocol(String requestProtocol) {
		this.requestProtocol = requestProtocol;
	}

	public void setResponseProtocol(String responseProtocol) {
		this.responseProtocol = responseProtocol;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	public void setSortCriteria(Criteria sortCriteria) {
		this.sortCriteria = sortCriteria;
	}

	public void setStatus(ArrayList<String> status) {
		this.status = status;
	}

	/**
	 * Serializable like the outer class, so the sort criteria survive Java serialization;
	 * createdTime is a String, so its format is not checked here.
	 */
	public static class Criteria implements Serializable {
		private String createdTime;

		public String getCreatedTime() {
			return this.createdTime;
		}

		public void setCreatedTime(String createdTime) {
			this.createdTime = createdTime;
		}
	}

}
