/*
 * Describes a top-categories response as one Payload holding a list of CategoryMetrics, each with
 * an id, a name and three figures. Unlike the settled responses, the numeric fields are
 * primitives. A value that is never set stays 0 or 0.0 rather than null, so it cannot be told
 * apart from a real zero.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class TopCategoriesForSellerResponse extends ValueObject  implements Serializable {

	/**
	 * Fixing serialVersionUID at 1L keeps serialized instances readable across compatible field
	 * changes. It must be raised by hand when a change is incompatible.
	 */
	private static final long serialVersionUID = 1L;

	public static class Payload implements Serializable {
		private static final long serialVersionUID = 1L;
		
		private  List<CategoryMetrics> categoryMetrics;

		public List<CategoryMetrics> getCategoryMetrics() {
			return categoryMetrics;
		}
	
		public void setCategoryMetrics(List<CategoryMetrics> categoryMetrics) {
			this.categoryMetrics = categoryMetrics;
		}

		public static class CategoryMetrics implements Serializable {
			private static final long serialVersionUID = 1L;
			private int categoryId;
			private String categoryName;
			private int processedOrders;
			private double revenueContribution;
			private int sales;
			
			

			public int getCategoryId() {
				return categoryId;
			}
		
			public String getCategoryName() {
				return categoryName;
			}
		
			public int getProcessedOrders() {
				return processedOrders;
			}
		
			public double getRevenueContribution() {
				return revenueContribution;
			}
		
			public int getSales() {
				return sales;
			}

			public void setCategoryId(int categoryId) {
				this.categoryId = categoryId;
			}
		
			public void setCategoryName(String categoryName) {
				this.categoryName = categoryName;
			}
		
			public void setProcessedOrders(int processedOrders) {
				this.processedOrders = processedOrders;
			}
		
			public void setRevenueContribution(double revenueContribution) {
				this.revenueContribution = revenueContribution;
			}
		
			public void setSales(int sales) {
				this.sales = sales;
			}
		}
	}
	
	/**
	 * The payload field is declared after the nested class, and this declaration order has no
	 * effect on behaviour.
	 */
	private Payload payload;
	
	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

}
