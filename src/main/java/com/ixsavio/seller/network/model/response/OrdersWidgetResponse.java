/*
 * Models an orders dashboard reply. It holds seven days of daily counts, Summary label and value
 * pairs for order value, total orders, pending orders and pending orders past their SLA, and two
 * Integer percentages. Unknown JSON fields are ignored at the top level, in the payload and in
 * Summary.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrdersWidgetResponse extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload implements Serializable {
		/**
		 * The name suggests seven entries, but the list length is whatever the JSON provides;
		 * nothing here checks it.
		 */
		private List<DailyOrderDetails> lastSevenDaysOrders;
		private Summary orderValue;
		/**
		 * Integer wrappers, so a missing percentage reads as null rather than 0.
		 */
		private Integer orderValuePercentage;
		private Summary totalOrders;
		private Integer totalOrdersPercentage;
		private Summary totalPending;
		private Summary totalPendingSLABreached;

		public List<DailyOrderDetails> getLastSevenDaysOrders() {
			return lastSevenDaysOrders;
		}

		public Summary getOrderValue() {
			return orderValue;
		}

		public Integer getOrderValuePercentage() {
			return orderValuePercentage;
		}

		public Summary getTotalOrders() {
			return totalOrders;
		}

		public Integer getTotalOrdersPercentage() {
			return totalOrdersPercentage;
		}

		public Summary getTotalPending() {
			return totalPending;
		}

		public Summary getTotalPendingSLABreached() {
			return totalPendingSLABreached;
		}

		public void setLastSevenDaysOrders(
				List<DailyOrderDetails> lastSevenDaysOrders) {
			this.lastSevenDaysOrders = lastSevenDaysOrders;
		}

		public void setOrderValue(Summary orderValue) {
			this.orderValue = orderValue;
		}

		public void setOrderValuePercentage(Integer orderValuePercentage) {
			this.orderValuePercentage = orderValuePercentage;
		}

		public void setTotalOrders(Summary totalOrders) {
			this.totalOrders = totalOrders;
		}

		public void setTotalOrdersPercentage(Integer totalOrdersPercentage) {
			this.totalOrdersPercentage = totalOrdersPercentage;
		}

		public void setTotalPending(Summary totalPending) {
			this.totalPending = totalPending;
		}

		public void setTotalPendingSLABreached(Summary totalPendingSLABreached) {
			this.totalPendingSLABreached = totalPendingSLABreached;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Summary implements Serializable {
			private String label;
			/**
			 * Starts as "N/A", so a Summary whose JSON omits value still displays that text. An
			 * explicit setValue call, including one with null, replaces it.
			 */
			private String value = "N/A";
			private Integer percent;

			public String getLabel() {
				return label;
			}

			public String getValue() {
				return value;
			}

			public void setLabel(String label) {
				this.label = label;
			}

			public void setValue(String value) {
				this.value = value;
			}

		}

		/**
		 * The date is a nullable Long, while orders is a primitive that falls back to 0 when
		 * absent.
		 */
		public static class DailyOrderDetails implements Serializable {
			private Long date;
			private int orders;

			public Long getDate() {
				return date;
			}

			public int getOrders() {
				return orders;
			}

			public void setDate(Long date) {
				this.date = date;
			}

			public void setOrders(int orders) {
				this.orders = orders;
			}

		}

	}
}
