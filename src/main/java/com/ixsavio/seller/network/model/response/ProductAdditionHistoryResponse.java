/*
 * Models a search reply that lists product uploads. The outer object wraps a payload holding the
 * search term and field sent back, a total count, and one item per upload. Jackson calls the
 * no-argument constructors and then a setter for each key present, so absent keys keep Java
 * defaults (null, or 0 for the counters). Items keep raw epoch values, and one getter turns the
 * creation time into display text.
 */
package com.ixsavio.seller.network.model.response;

import android.text.format.DateFormat;
import android.util.Log;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAdditionHistoryResponse extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private Payload payload;

	public ProductAdditionHistoryResponse() {
		super();
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable {

		private static final long serialVersionUID = 1L;
		private List<SellerHistoryItem> results;
		private String searchTerm;
		private String searchField;
		/**
		 * Stored as sent; nothing here checks it against results.size().
		 */
		private int totalResults;

		public Payload() {
			super();
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class SellerHistoryItem implements Serializable {

			private static final long serialVersionUID = 1L;

			/**
			 * Milliseconds since the epoch, because getCreadtedDate passes it straight to new
			 * Date. It is 0 when absent, which formats as the epoch instant in the device's zone.
			 */
			private long created;
	
			private long lastUpdated;
			private String additionStatus;
			private String uploadId;
			private String productName;
			private String sellerSku;
	
			private String supc;
			private String brandName;
			private Map<String, String> imgUrlMap;

			public SellerHistoryItem() {
				super();
			}

			public String getAdditionStatus() {
				return additionStatus;
			}

			public String getBrandName() {
				return brandName;
			}


			/**
			 * Formats created in the device's default time zone with a 12-hour clock and an AM/PM
			 * marker, so a local time of 14:05 ends in "02:05 PM". Every call also writes a debug
			 * log line under tag SD. Because the name starts with get, Jackson treats it as a
			 * read-only property when serializing.
			 */
			public String getCreadtedDate() {
				String created=DateFormat.format("dd-MM-yy hh:mm aaa",
						new Date(this.created)).toString();
				Log.d("SD","Created date is "+created);
				return created;
			}
			public long getCreated() {
				return created;
			}
			public Map<String, String> getImgUrlMap() {
				return imgUrlMap;
			}


			public long getLastUpdated() {
				return lastUpdated;
			}
			public String getProductName() {
				return productName;
			}

			public String getSellerSku() {
				return sellerSku;
			}

			public String getSupc() {
				return supc;
			}
			public String getUploadId() {
				return uploadId;
			}


			/**
			 * The argument is stored in additionStatus whatever the parameter is called; Jackson
			 * matches this setter by its method name.
			 */
			public void setAdditionStatus(String createdStatus) {
				this.additionStatus = createdStatus;
			}

			public void setBrandName(String brandName) {
				this.brandName = brandName;
			}


			public void setCreated(long created) {
				this.created = created;
			}

			public void setLastUpdated(long lastUpdated) {
				this.lastUpdated = lastUpdated;
			}

			public void setProductName(String productName) {
				this.productName = productName;
			}

			public void setSellerSku(String sellerSku) {
				this.sellerSku = sellerSku;
			}

			public void setSupc(String supc) {
				this.supc = supc;
			}

			public void setUploadId(String uploadId) {
				this.uploadId = uploadId;
			}

		}

		public List<SellerHistoryItem> getResults() {
			return results;
		}

		public String getSearchField() {
			return searchField;
		}

		public String getSearchTerm() {
			return searchTerm;
		}

		public int getTotalResults() {
			return totalResults;
		}

		public void setResults(List<SellerHistoryItem> results) {
			this.results = results;
		}

		public void setSearchField(String searchField) {
			this.searchField = searchField;
		}

		public void setSearchTerm(String searchTerm) {
			this.searchTerm = searchTerm;
		}

		public void setTotalResults(int totalResults) {
			this.totalResults = totalResults;
		}

	}

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

}
