/*
 * Maps the reply that starts a payment: an int code, a status, and one data object. The data
 * object holds values such as amount, currency, merchant and transaction ids, checksum, access
 * token, customer contact details, tax amounts, wallet balance, furl and surl. Every data field is
 * a String, so amounts and dates come as text. Unknown keys are skipped when reading. When the
 * data object is written back out with Jackson, fields that are null or empty are left out.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsInitiatePaymentResponse extends IGatewayResponse implements Serializable {
	
	/**
	 * Primitive int, so it reads as 0 when the code key is missing.
	 */
	private int code;
	/**
	 * A single object here, unlike the list held by the category reply.
	 */
	private Data data;
	private String status;
	public int getCode() {
		return code;
	}
	public Data getData() {
		return data;
	}
	public String getStatus() {
		return status;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(Data data) {
		this.data = data;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	@Override
	public boolean isSuccessful() {
		// Returns true unconditionally, so the base class reports success even for an error reply.
		// Check code, status or data.getErrorMessage to tell the difference.
		return true;
	}
	
	/**
	 * NON_EMPTY applies only when Jackson writes this object: a null field or an empty string is
	 * dropped from the output instead of being written as null or "".
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
	public static class Data implements Serializable{
		
		/**
		 * All fields are nullable strings, and any that the reply omits stay null.
		 */
		private String accessToken;
		private String accountId;
		private String amount;
		private String blockPaymentType;
		private String channel;
		private String checksum;
		private String currency;
		private String customNote;
		private String customerName;
		private String details;
		private String dropCategory;
		private String email;
		/**
		 * isSuccessful never looks at errorMessage, so callers must read it themselves to spot a
		 * failure message.
		 */
		private String errorMessage;
		private String furl;
		/**
		 * The tax fields, like amount and walletBalance, are strings. Parse them before any
		 * arithmetic, since using + on strings would join them rather than add them.
		 */
		private String krishiTax;
		private String merchantId;
		private String merchantTxnId;
		/**
		 * metadata and details are plain strings too, and any structure inside them is not parsed
		 * here.
		 */
		private String metadata;
		private String mobile;
		private String mode;
		private String noteCategory;
		private String os;
		private String pg;
		private String productInfo;
		private String serviceTax;
		/**
		 * A status inside the data object, separate from the outer status field. The two are read
		 * through different getters and need not agree.
		 */
		private String status;
		private String surl;
		private String svTax;
		private String swachBharatTax;
		private String transactionDate;
		private String transactionId;
		private String type;
		private String version;
		private String walletBalance;
		
		/**
		 * Jackson reads each JSON key through the matching setter and, when writing, through these
		 * getters. A getter and setter pair must therefore keep the same property name for a field
		 * to round-trip.
		 */
		public String getAccessToken() {
			return accessToken;
		}
		public String getAccountId() {
			return accountId;
		}
		public String getAmount() {
			return amount;
		}
		public String getBlockPaymentType() {
			return blockPaymentType;
		}
		public String getChannel() {
			return channel;
		}
		public String getChecksum() {
			return checksum;
		}
		public String getCurrency() {
			return currency;
		}
		public String getCustomNote() {
			return customNote;
		}
		public String getCustomerName() {
			return customerName;
		}
		public String getDetails() {
			return details;
		}
		public String getDropCategory() {
			return dropCategory;
		}
		public String getEmail() {
			return email;
		}
		public String getErrorMessage() {
			return errorMessage;
		}
		public String getFurl() {
			return furl;
		}
		public String getKrishiTax() {
			return krishiTax;
		}
		public String getMerchantId() {
			return merchantId;
		}
		public String getMerchantTxnId() {
			return merchantTxnId;
		}
		public String getMetadata() {
			return metadata;
		}
		public String getMobile() {
			return mobile;
		}
		public String getMode() {
			return mode;
		}
		public String getNoteCategory() {
			return noteCategory;
		}
		public String getOs() {
			return os;
		}
		public String getPg() {
			return pg;
		}
		public String getProductInfo() {
			return productInfo;
		}
		public String getServiceTax() {
			return serviceTax;
		}
		public String getStatus() {
			return status;
		}
		public String getSurl() {
			return surl;
		}
		public String getSvTax() {
			return svTax;
		}
		public String getSwachBharatTax() {
			return swachBharatTax;
		}
		public String getTransactionDate() {
			return transactionDate;
		}
		public String getTransactionId() {
			return transactionId;
		}
		public String getType() {
			return type;
		}
		public String getVersion() {
			return version;
		}
		public String getWalletBalance() {
			return walletBalance;
		}
		/**
		 * Plain setters with no checks. Jackson calls them while reading, and an empty string is
		 * stored as is rather than as null.
		 */
		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}
		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public void setBlockPaymentType(String blockPaymentType) {
			this.blockPaymentType = blockPaymentType;
		}
		public void setChannel(String channel) {
			this.channel = channel;
		}
		public void setChecksum(String checksum) {
			this.checksum = checksum;
		}
		public void setCurrency(String currency) {
			this.currency = currency;
		}
		public void setCustomNote(String customNote) {
			this.customNote = customNote;
		}
		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}
		public void setDetails(String details) {
			this.details = details;
		}
		public void setDropCategory(String dropCategory) {
			this.dropCategory = dropCategory;
		}
		public void setEmail(String email) {
			this.email = email;
		}
		public void setErrorMessage(String errorMessage) {
			this.errorMessage = errorMessage;
		}
		public void setFurl(String furl) {
			this.furl = furl;
		}
		public void setKrishiTax(String krishiTax) {
			this.krishiTax = krishiTax;
		}
		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}
		public void setMerchantTxnId(String merchantTxnId) {
			this.merchantTxnId = merchantTxnId;
		}
		public void setMetadata(String metadata) {
			this.metadata = metadata;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public void setMode(String mode) {
			this.mode = mode;
		}
		public void setNoteCategory(String noteCategory) {
			this.noteCategory = noteCategory;
		}
		public void setOs(String os) {
			this.os = os;
		}
		public void setPg(String pg) {
			this.pg = pg;
		}
		public void setProductInfo(String productInfo) {
			this.productInfo = productInfo;
		}
		public void setServiceTax(String serviceTax) {
			this.serviceTax = serviceTax;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setSurl(String surl) {
			this.surl = surl;
		}
		public void setSvTax(String svTax) {
			this.svTax = svTax;
		}
		public void setSwachBharatTax(String swachBharatTax) {
			this.swachBharatTax = swachBharatTax;
		}
		public void setTransactionDate(String transactionDate) {
			this.transactionDate = transactionDate;
		}
		public void setTransactionId(String transactionId) {
			this.transactionId = transactionId;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setVersion(String version) {
			this.version = version;
		}
		public void setWalletBalance(String walletBalance) {
			this.walletBalance = walletBalance;
		}
		
		
		
	}

}
