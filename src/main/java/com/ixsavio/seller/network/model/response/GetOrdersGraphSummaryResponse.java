/*
 * Binds an orders-by-category summary whose keys are not known in advance: each entry of the
 * categoryToOrdersMap object is caught by an any-setter and split into two parallel lists, one of
 * keys and one of value maps.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;

public class GetOrdersGraphSummaryResponse extends ValueObject implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}
	public void setPayload(Payload payload) {
		this.payload = payload;
	}
	
	public static class Payload implements Serializable{
		
		private static final long serialVersionUID = 1L;
		
		private CategoryToOrdersMap categoryToOrdersMap;

		public CategoryToOrdersMap getCategoryToOrdersMap() {
			return categoryToOrdersMap;
		}

		public void setCategoryToOrdersMap(CategoryToOrdersMap categoryToOrdersMap) {
			this.categoryToOrdersMap = categoryToOrdersMap;
		}
		
		public static class CategoryToOrdersMap implements Serializable{
					
			private static final long serialVersionUID = 1L;
			
			/**
			 * Entry i here belongs with keys.get(i); both lists start empty, not null, so the
			 * any-setter can append right away.
			 */
			private List<Map<String, Object>> CategoryToOrdersList = new ArrayList<Map<String, Object>>();
			private List<String> keys = new ArrayList<String>();
			
			public List<Map<String, Object>> getCategoryToOrdersList() {
				return CategoryToOrdersList;
			}
			public List<String> getKeys() {
				return keys;
			}
			public void setCategoryToOrdersList(
					List<Map<String, Object>> categoryToOrdersList) {
				CategoryToOrdersList = categoryToOrdersList;
			}
			/**
			 * Called for every key with no matching property; a key named "keys" or
			 * "categoryToOrdersList" goes to the plain setters instead. Each value must be a JSON
			 * object, and a duplicate key adds a second pair.
			 */
			@JsonAnySetter
			public void setDynamicProperty(String key, Map<String, Object> categoryToOrders) {
				getCategoryToOrdersList().add(categoryToOrders);
				getKeys().add(key);
			}
			/**
			 * Replacing one list alone can break the pairing, and null makes later any-setter
			 * calls throw.
			 */
			public void setKeys(List<String> keys) {
				this.keys = keys;
			}
		
		}

	}
	

}
