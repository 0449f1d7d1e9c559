/*
 * Holds a parsed reply whose data is a list of category entries, each with an id, a name, a page
 * link, parent category details and minCpt and maxCpt values. Jackson fills the fields through the
 * setters and skips JSON keys the class lacks. Readers take the values back through the getters.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsCategoryResponse extends IGatewayResponse implements Serializable {
	
	private int code;
	private List<Data> data;
	private String status;

	
	public int getCode() {
		return code;
	}

	public List<Data> getData() {
		return data;
	}
	
	public String getStatus() {
		return status;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(List<Data> data) {
		this.data = data;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public boolean isSuccessful() {
		// Returns true unconditionally, so the base class check reports success whatever code and
		// status hold.
		return true;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Data implements Serializable{
		private Integer id;
		private float maxCpt;
		private float minCpt;
		private String name;
		private String pageUrl;
		private Integer parentCategoryId;
		private String parentCategoryName;
		private String parentCategoryPageUrl;
		public Integer getId() {
			return id;
		}
		public float getMaxCpt() {
			// Math.round returns an int that widens back to float. The stored value keeps its
			// fraction, but readers get it rounded half up: 2.5 gives 3.0, 2.4 gives 2.0, and -2.5
			// gives -2.0.
			return Math.round(maxCpt);
		}
		public float getMinCpt() {
			return Math.round(minCpt);
		}
		public String getName() {
			return name;
		}
		public String getPageUrl() {
			return pageUrl;
		}
		public Integer getParentCategoryId() {
			return parentCategoryId;
		}
		public String getParentCategoryName() {
			return parentCategoryName;
		}
		public String getParentCategoryPageUrl() {
			return parentCategoryPageUrl;
		}
		public void setId(Integer id) {
			this.id = id;
		}
		public void setMaxCpt(float maxCpt) {
			this.maxCpt = maxCpt;
		}
		public void setMinCpt(float minCpt) {
			this.minCpt = minCpt;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPageUrl(String pageUrl) {
			this.pageUrl = pageUrl;
		}
		public void setParentCategoryId(Integer parentCategoryId) {
			this.parentCategoryId = parentCategoryId;
		}
		public void setParentCategoryName(String parentCategoryName) {
			this.parentCategoryName = parentCategoryName;
		}
		public void setParentCategoryPageUrl(String parentCategoryPageUrl) {
			this.parentCategoryPageUrl = parentCategoryPageUrl;
		}

		@Override
		public String toString() {
			// Yields only the name, or null when no name was set, so any code that prints an entry
			// shows just the category name.
			return name;
		}
	}
	
}
