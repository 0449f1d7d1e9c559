/*
 * Holds the parsed result of a transaction list request: a Payload with a total count and a list
 * of TransactionList entries. Each entry stores amounts as primitive doubles and dates as
 * primitive long milliseconds, so an absent JSON key yields 0 rather than null. Four getters
 * derive display text on demand by loading a stored millisecond value into a Calendar and
 * formatting it with Android's DateFormat. Nothing is cached, so each call formats afresh.
 */
package com.ixsavio.seller.network.model.response;

import android.text.format.DateFormat;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * No ignoreUnknown annotation here or on Payload, so unknown keys at those two levels follow the
 * mapper's configuration; only the entry class carries the annotation.
 */
public class TransactionListResponse extends ValueObject implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization from rejecting older serialized data just
	 * because the computed class hash changed.
	 */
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
		 * Primitive int, so a missing key gives 0; nothing here checks it against the size of
		 * transactionList, which may hold only one page of results.
		 */
		private int totalResultsCount;
		/**
		 * Null when the key is missing; getTransactionList returns this same list, not a copy.
		 */
		private List<TransactionList> transactionList;

		public int getTotalResultsCount() {
			return totalResultsCount;
		}

		public List<TransactionList> getTransactionList() {
			return transactionList;
		}

		public void setTotalResultsCount(int totalResultsCount) {
			this.totalResultsCount = totalResultsCount;
		}

		public void setTransactionList(List<TransactionList> transactionList) {
			this.transactionList = transactionList;
		}


		/**
		 * Lets unknown keys inside each entry pass; the primitive fields below read 0 or 0.0
		 * whenever their key is absent.
		 */
		@JsonIgnoreProperties(ignoreUnknown=true)
		public static class TransactionList implements Serializable {

			private static final long serialVersionUID = 1L;
			private String awbNumber;
			/**
			 * Primitive doubles cannot tell zero from missing, and binary floating point may not
			 * represent decimal amounts exactly, so sums can show small rounding errors.
			 */
			private double cashbackAmount;
			private double commisionAmount;
			private String courierDetail;
			private double courierFee;
			private String customerCity;
			private String customerName;
			/**
			 * Milliseconds since the epoch, as the formatting getters pass it to
			 * Calendar.setTimeInMillis; an unset value is 0, not null.
			 */
			private long deliveredDate;
			private double emiAmount;
			private double fulfillmentFee;
			private double fulfillmentFeeWaiver;
			private double marketingFee;
			private double merchantCut;
			private double netAmount;
			private double paymentCollectionFee;
			private String productName;
			private String sellerSku;
			private long shippingDate;
			private long shippingReturnDate;
			private String suborderTxnId;
			private String transactionReason;
			private String transactionType;
			private double webSalePrice;
		
			public String getAwbNumber() {
				return awbNumber;
			}

			public double getCashbackAmount() {
				return cashbackAmount;
			}

			public double getCommisionAmount() {
				return commisionAmount;
			}

			public String getCourierDetail() {
				return courierDetail;
			}

			public double getCourierFee() {
				return courierFee;
			}

			public String getCustomerCity() {
				return customerCity;
			}

			public String getCustomerName() {
				return customerName;
			}

			public long getDeliveredDate() {
				return deliveredDate;
			}

			/**
			 * Formats deliveredDate in the default time zone with a leading space. For example, a
			 * value of 0 in an English, UTC setting gives " Thu, 01 Jan 12:00 AM"; an unset date
			 * therefore shows the epoch rather than empty text.
			 */
			public String getDelivereddate() {
				Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
				calendar.setTimeInMillis(deliveredDate);
				return DateFormat.format(" E, dd MMM hh:mm a",calendar).toString();
			}

			public double getEmiAmount() {
				return emiAmount;
			}

			public double getFulfillmentFee() {
				return fulfillmentFee;
			}

			public double getFulfillmentFeeWaiver() {
				return fulfillmentFeeWaiver;
			}

			public double getMarketingFee() {
				return marketingFee;
			}

			public double getMerchantCut() {
				return merchantCut;
			}

			public double getNetAmount() {
				return netAmount;
			}

			public double getPaymentCollectionFee() {
				return paymentCollectionFee;
			}

			public String getProductName() {
				return productName;
			}
			
			/**
			 * Same format as the other date getters, applied to shippingReturnDate; a value of 0
			 * again formats as the epoch.
			 */
			public String getReturnDate() {
				Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
				calendar.setTimeInMillis(shippingReturnDate);
				return DateFormat.format(" E, dd MMM hh:mm a",calendar).toString();
			}


			public String getSellerSku() {
				return sellerSku;
			}

			public long getShippingDate() {
				return shippingDate;
			}
			
			public long getShippingReturnDate() {
				return shippingReturnDate;
			}

			/**
			 * Formats shippingDate with the same pattern; hh is the 12-hour clock, so the a marker
			 * is needed to tell morning from evening.
			 */
			public String getShippingdate() {
				Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
				calendar.setTimeInMillis(shippingDate);
				return DateFormat.format(" E, dd MMM hh:mm a",calendar).toString();
			}

			public String getSuborderTxnId() {
				return suborderTxnId;
			}

			public String getTransactionReason() {
				return transactionReason;
			}
			
			public String getTransactionType() {
				return transactionType;
			}

			/**
			 * Reads shippingDate, the same field as getShippingdate, so for any entry both getters
			 * return identical text.
			 */
			public String getTransactiondate() {
				Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
				calendar.setTimeInMillis(shippingDate);
				return DateFormat.format(" E, dd MMM hh:mm a",calendar).toString();
			}

			public double getWebSalePrice() {
				return webSalePrice;
			}

			public void setAwbNumber(String awbNumber) {
				this.awbNumber = awbNumber;
			}

			public void setCashbackAmount(double cashbackAmount) {
				this.cashbackAmount = cashbackAmount;
			}

			public void setCommisionAmount(double commisionAmount) {
				this.commisionAmount = commisionAmount;
			}

			public void setCourierDetail(String courierDetail) {
				this.courierDetail = courierDetail;
			}

			public void setCourierFee(double courierFee) {
				this.courierFee = courierFee;
			}

			public void setCustomerCity(String customerCity) {
				this.customerCity = customerCity;
			}

			public void setCustomerName(String customerName) {
				this.customerName = customerName;
			}

			public void setDeliveredDate(long deliveredDate) {
				this.deliveredDate = deliveredDate;
			}

			public void setEmiAmount(double emiAmount) {
				this.emiAmount = emiAmount;
			}

			public void setFulfillmentFee(double fulfillmentFee) {
				this.fulfillmentFee = fulfillmentFee;
			}

			public void setFulfillmentFeeWaiver(double fulfillmentFeeWaiver) {
				this.fulfillmentFeeWaiver = fulfillmentFeeWaiver;
			}

			public void setMarketingFee(double marketingFee) {
				this.marketingFee = marketingFee;
			}

			public void setMerchantCut(double merchantCut) {
				this.merchantCut = merchantCut;
			}

			public void setNetAmount(double netAmount) {
				this.netAmount = netAmount;
			}

			public void setPaymentCollectionFee(double paymentCollectionFee) {
				this.paymentCollectionFee = paymentCollectionFee;
			}

			public void setProductName(String productName) {
				this.productName = productName;
			}

			public void setSellerSku(String sellerSku) {
				this.sellerSku = sellerSku;
			}

			public void setShippingDate(long shippingDate) {
				this.shippingDate = shippingDate;
			}

			public void setShippingReturnDate(long shippingReturnDate) {
				this.shippingReturnDate = shippingReturnDate;
			}
			
			public void setSuborderTxnId(String suborderTxnId) {
				this.suborderTxnId = suborderTxnId;
			}

			public void setTransactionReason(String transactionReason) {
				this.transactionReason = transactionReason;
			}
			
			public void setTransactionType(String transactionType) {
				this.transactionType = transactionType;
			}

			public void setWebSalePrice(double webSalePrice) {
				this.webSalePrice = webSalePrice;
			}

		}
	}
}
