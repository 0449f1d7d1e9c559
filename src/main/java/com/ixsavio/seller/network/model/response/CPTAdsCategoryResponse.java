/*
 * Holds a payload with one list of category entries. The list reuses the Data element type from
 * AdsCategoryResponse, so both responses share one entry shape.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class CPTAdsCategoryResponse extends ValueObject implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload
	{
		/**
		 * This is null when the key is missing from the JSON.
		 */
		private List<AdsCategoryResponse.Data> cptCategories;

		public List<AdsCategoryResponse.Data> getCptCategories() {
			return cptCategories;
		}

		public void setCptCategories(List<AdsCategoryResponse.Data> cptCategories) {
			this.cptCategories = cptCategories;
		}
	}
	
}
