/*
 * Models a paged list of payments. The payload holds the PaymentList records in this reply next to
 * a totalResultCount. Each record holds an id, amount, date, mode, transaction id, reason and
 * status, exactly as the JSON gives them.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class PaymentListResponse extends ValueObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Payload payload;
	
	public static class Payload implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		private List<PaymentList> paymentList;
		
		/**
		 * Kept apart from paymentList and set on its own, so nothing here makes it equal the
		 * list's size. A primitive int, it reads 0 when the JSON leaves it out.
		 */
		private int totalResultCount;

		public List<PaymentList> getPaymentList() {
			return paymentList;
		}

		public int getTotalResultCount() {
			return totalResultCount;
		}

		public void setPaymentList(List<PaymentList> paymentList) {
			this.paymentList = paymentList;
		}

		public void setTotalResultCount(int totalResultCount) {
			this.totalResultCount = totalResultCount;
		}

		/**
		 * Numeric fields are primitives and fall back to 0 when absent; mode, reason and status
		 * are strings that are null when missing.
		 */
		public static class PaymentList implements Serializable {
			
			private static final long serialVersionUID = 1L;
			
			private long id;
			
			/**
			 * Stored as a double, so amounts are binary floating point values and are not rounded
			 * here.
			 */
			private double paymentAmount;
			
			/**
			 * A long, like paymentTxnId; its unit is not set by this class.
			 */
			private long paymentDate;
			
			private String paymentMode;
			
			private long paymentTxnId;
			
			private String reason;
			
			private String status;

			public long getId() {
				return id;
			}

			public double getPaymentAmount() {
				return paymentAmount;
			}

			public long getPaymentDate() {
				return paymentDate;
			}

			public String getPaymentMode() {
				return paymentMode;
			}

			public long getPaymentTxnId() {
				return paymentTxnId;
			}

			public String getReason() {
				return reason;
			}

			public String getStatus() {
				return status;
			}

			public void setId(long id) {
				this.id = id;
			}

			public void setPaymentAmount(double paymentAmount) {
				this.paymentAmount = paymentAmount;
			}

			public void setPaymentDate(long paymentDate) {
				this.paymentDate = paymentDate;
			}

			public void setPaymentMode(String paymentMode) {
				this.paymentMode = paymentMode;
			}

			public void setPaymentTxnId(long paymentTxnId) {
				this.paymentTxnId = paymentTxnId;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

			public void setStatus(String status) {
				this.status = status;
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
