/*
 * Holds a shipping widget response. The payload counts pending return acceptances and a total, and
 * groups orders by fulfilment model. Each OrderSummary carries a per-model total and a list of
 * SLA-status rows, each with pending and printed order counts. The classes only hold values set by
 * a binder or caller, and nothing sums the counts or checks them against each other.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class GetShippingWidgetResponse extends ValueObject implements
		Serializable {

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

		/**
		 * Null until set. Each entry covers one fulfilment model as sent in the reply.
		 */
		private List<OrderSummary> orderSummary;
		/**
		 * Primitive ints, so a missing count reads as 0.
		 */
		private int returnAcceptPending;
		private int totalCount;

		public List<OrderSummary> getOrderSummary() {
			return orderSummary;
		}

		public int getReturnAcceptPending() {
			return returnAcceptPending;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public void setOrdersummary(List<OrderSummary> orderSummary) {
			this.orderSummary = orderSummary;
		}

		public void setReturnAcceptPending(int returnAcceptPending) {
			this.returnAcceptPending = returnAcceptPending;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		public static class OrderSummary implements Serializable {
			private static final long serialVersionUID = 1L;

			private String fulfilmentModel;
			private List<OrderStatusList> orderStatusList;
			/**
			 * Stored as sent. The code never derives it from the pendingOrdersCount or
			 * printedOrdersCount of the status rows.
			 */
			private int totalFMCount;

			public String getFulfilmentModel() {
				return fulfilmentModel;
			}

			public List<OrderStatusList> getOrderStatusList() {
				return orderStatusList;
			}

			public int getTotalFMCount() {
				return totalFMCount;
			}

			public void setFulfilmentModel(String fulfilmentModel) {
				this.fulfilmentModel = fulfilmentModel;
			}

			public void setOrderStatusList(List<OrderStatusList> orderStatusList) {
				this.orderStatusList = orderStatusList;
			}

			public void setTotalFMCount(int totalFMCount) {
				this.totalFMCount = totalFMCount;
			}

			public static class OrderStatusList implements Serializable {
				private static final long serialVersionUID = 1L;

				/**
				 * Plain text rather than an enum, so any status string the reply sends is accepted
				 * unchecked.
				 */
				private String orderSLAStatus;
				/**
				 * Primitive, so a row without this count reads as 0.
				 */
				private int pendingOrdersCount;
				private int printedOrdersCount;

				public String getOrderSLAStatus() {
					return orderSLAStatus;
				}

				public int getPendingOrdersCount() {
					return pendingOrdersCount;
				}

				public int getPrintedOrdersCount() {
					return printedOrdersCount;
				}

				public void setOrderSLAStatus(String orderSLAStatus) {
					this.orderSLAStatus = orderSLAStatus;
				}

				public void setPendingOrdersCount(int pendingOrdersCount) {
					this.pendingOrdersCount = pendingOrdersCount;
				}

				public void setPrintedOrdersCount(int printedOrdersCount) {
					this.printedOrdersCount = printedOrdersCount;
				}

			}
		}
	}
}
