/*
 * Holds sales per category: the Payload keeps a list of CategoryToSalesMap entries, each with a
 * category id, a success flag, an error message and Body periods of sales between a start and an
 * end value. The setter takes a keyed map and flattens it, so the stored form differs from the
 * incoming one.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SalesModel extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public static class Payload implements Serializable {

		private static final long serialVersionUID = 1L;

		public static class CategoryToSalesMap implements Serializable {

			private static final long serialVersionUID = 1L;

			public static class Body implements Serializable {

				private static final long serialVersionUID = 1L;
				/**
				 * Both bounds are long and sales is an int, and nothing checks that startDate
				 * comes before endDate.
				 */
				private long endDate;
				private int sales;
				private long startDate;

				public long getEndDate() {
					return endDate;
				}

				public int getSales() {
					return sales;
				}

				public long getStartDate() {
					return startDate;
				}

				public void setEndDate(long endDate) {
					this.endDate = endDate;
				}

				public void setSales(int sales) {
					this.sales = sales;
				}

				public void setStartDate(long startDate) {
					this.startDate = startDate;
				}
			}

			private List<Body> body;

			private String categoryId;
			private String errorMessage;
			/**
			 * Primitive, so an entry whose input omits it reads as false.
			 */
			private boolean successful;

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

		private List<CategoryToSalesMap> categoryToSalesMap;

		public List<CategoryToSalesMap> getCategoryToSalesMap() {
			return categoryToSalesMap;
		}

		// Flattens the map into a list, storing each key as the entry's category id
		public void setCategoryToSalesMap(Map<String, CategoryToSalesMap> catToSalesResList) {
			// Each call replaces any earlier list rather than merging into it, and a null map
			// throws NullPointerException at entrySet below.
			categoryToSalesMap = new ArrayList<SalesModel.Payload.CategoryToSalesMap>();
			for (Map.Entry<String, CategoryToSalesMap> entry : catToSalesResList.entrySet()) {
				CategoryToSalesMap c = entry.getValue();
				// Writes the key into the map's own value object, overwriting any categoryId it
				// held, and a null value throws here. For example, {"12": a, "34": b} yields [a,
				// b] with a.categoryId "12" and b.categoryId "34", in the map's iteration order.
				c.categoryId = entry.getKey();
				categoryToSalesMap.add(c);
			}

		}
	}

	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}
}
