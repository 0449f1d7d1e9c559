/*
 * Represents a top-products response as one Payload holding a list of ProductMetrics. Each entry
 * names a product by productName and supc and gives processed orders, revenue contribution and
 * sales. Values are stored and returned unchanged. The int and double fields read as 0 and 0.0
 * until set, while productName, supc and the list read as null.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class TopProductsForSellerResponse extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public static class Payload implements Serializable {

		private static final long serialVersionUID = 1L;
		private List<ProductMetrics> productMetrics;

		public List<ProductMetrics> getProductMetrics() {
			return productMetrics;
		}

		public void setProductMetrics(List<ProductMetrics> productMetrics) {
			this.productMetrics = productMetrics;
		}

		public static class ProductMetrics implements Serializable {
			private static final long serialVersionUID = 1L;

			private int processedOrders;

			private String productName;

			/**
			 * revenueContribution is a double, so sums built from it can carry binary rounding
			 * error. Round or format it before display or equality comparison.
			 */
			private double revenueContribution;

			private int sales;

			private String supc;

			public int getProcessedOrders() {
				return processedOrders;
			}

			public String getProductName() {
				return productName;
			}

			public double getRevenueContribution() {
				return revenueContribution;
			}

			public int getSales() {
				return sales;
			}

			public String getSupc() {
				return supc;
			}

			public void setProcessedOrders(int processedOrders) {
				this.processedOrders = processedOrders;
			}

			public void setProductName(String productName) {
				this.productName = productName;
			}

			public void setRevenueContribution(double revenueContribution) {
				this.revenueContribution = revenueContribution;
			}

			public void setSales(int sales) {
				this.sales = sales;
			}

			public void setSupc(String supc) {
				this.supc = supc;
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
