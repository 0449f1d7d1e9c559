/*
 * Models orders per category as a list of CategoryToOrdersMap entries. Each entry holds Body items
 * that give an order count for a start and end range, plus a success flag and an error message.
 * The payload setter takes a map keyed by category and flattens it into that list, writing each
 * key into its entry's categoryId. As a result, the shape a caller reads differs from the shape it
 * writes.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrdersModel extends ValueObject implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private Payload payload;
	
	public static class Payload implements Serializable{
		
		private static final long serialVersionUID = 1L;
		private List<CategoryToOrdersMap> categoryToOrdersMap;

		public List<CategoryToOrdersMap> getCategoryToOrdersMap() {
			return categoryToOrdersMap;
		}

		// Flattens the category-keyed map into a list, storing each key as the entry's categoryId
		public void setCategoryToOrdersMap(
				Map<String, CategoryToOrdersMap> categoryToOrdersMap) {
			// A fresh list replaces any previous contents, so each call keeps only the entries of
			// the latest map. A null map fails with a NullPointerException on the next line.
			this.categoryToOrdersMap = new ArrayList<OrdersModel.Payload.CategoryToOrdersMap>();
			// The list follows the map's iteration order. For example, {"12": A, "34": B} in a
			// LinkedHashMap becomes [A, B], with categoryId "12" on A and "34" on B.
			for(Map.Entry<String, CategoryToOrdersMap> entry : categoryToOrdersMap.entrySet()){
				CategoryToOrdersMap c = entry.getValue();
				// This changes the caller's value objects in place; they are not copied, so they
				// gain categoryId outside this class too.
				c.categoryId = entry.getKey();
				this.categoryToOrdersMap.add(c);
			}
		}

		public static class CategoryToOrdersMap implements Serializable{
			
			private static final long serialVersionUID = 1L;
			private List<Body> body;
			private String categoryId;
			private String errorMessage;
			private boolean successful;
			
			/**
			 * A single count of orders for a range given by two longs, startDate and endDate.
			 */
			public static class Body implements Serializable{
				private static final long serialVersionUID = 1L;
				private long endDate;
				private int orders;
				private long startDate;
				
				public long getEndDate() {
					return endDate;
				}
				public int getOrders() {
					return orders;
				}
				public long getStartDate() {
					return startDate;
				}
				public void setEndDate(long endDate) {
					this.endDate = endDate;
				}
				public void setOrders(int orders) {
					this.orders = orders;
				}
				public void setStartDate(long startDate) {
					this.startDate = startDate;
				}
			}

			public List<Body> getBody() {
				return body;
			}

			public String getCategoryId() {
				return categoryId;
			}

			public String getErrorMessage() {
				return errorMessage;
			}

			public boolean isSuccessful() {
				return successful;
			}

			public void setBody(List<Body> body) {
				this.body = body;
			}

			public void setCategoryId(String categoryId) {
				this.categoryId = categoryId;
			}

			public void setErrorMessage(String errorMessage) {
				this.errorMessage = errorMessage;
			}

			public void setSuccessful(boolean successful) {
				this.successful = successful;
			}
			
		}
		
	}

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

}
