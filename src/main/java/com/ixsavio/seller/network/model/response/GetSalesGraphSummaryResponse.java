/*
 * Holds a sales graph summary response whose payload wraps a CategoryToSalesMap with open-ended
 * JSON property names. Jackson calls the any-setter once for each such property, so names and
 * their object values build up in two parallel lists, in the order they arrive.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;

public class GetSalesGraphSummaryResponse extends ValueObject implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public static class Payload implements Serializable {

		private static final long serialVersionUID = 1L;
		

		private CategoryToSalesMap categoryToSalesMap;

		public CategoryToSalesMap getCategoryToSalesMap() {
			return categoryToSalesMap;
		}

		public void setCategoryToSalesMap(CategoryToSalesMap categoryToSalesMap) {
			this.categoryToSalesMap = categoryToSalesMap;
		}

		

		public static class CategoryToSalesMap implements Serializable {

			private static final long serialVersionUID = 1L;
			/**
			 * Starts empty rather than null, so the any-setter can append from the first property
			 * on. Index i here pairs with index i in keys.
			 */
			private List<Map<String,Object>> CategoryToSalesList = new ArrayList<Map<String,Object>>();
			private List<String> keys = new ArrayList<String>();
			

			public List<Map<String,Object>> getCategoryToSalesList() {
				return CategoryToSalesList;
			}

			public List<String> getKeys() {
				return keys;
			}

			public void setCategoryToSalesList(List<Map<String,Object>> categoryToSalesList) {
								this.CategoryToSalesList = categoryToSalesList;
			}
			
			
			// Every unknown JSON property is a category: its name goes to keys, its value to the list
			@JsonAnySetter
			public void setDynamicProperty(final String key,final Map<String,Object> value) {
			  // Both lists are appended in the same call, so they stay the same length. A caller
			  // who swaps in only one list through its setter must keep that pairing.
			  getCategoryToSalesList().add(value);
		      getKeys().add(key);
			}

			public void setKeys(List<String> keys) {
				this.keys = keys;
			}
		}
	}
}
