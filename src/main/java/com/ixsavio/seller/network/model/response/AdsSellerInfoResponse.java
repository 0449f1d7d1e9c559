/*
 * Maps a seller info reply: a string code, a status and one data object. The data object holds the
 * seller's id and code, amount, balance, minimum balance, two ratings, a message and two panel
 * flags. Data values use boxed types, so each one is null when its key is missing from the JSON.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsSellerInfoResponse extends IGatewayResponse {

	private String code;
	private Data data;
	private String status;

	public String getCode() {
		return code;
	}

	public Data getData() {
		return data;
	}

	public String getStatus() {
		return status;
	}

	public void setCode(String code) {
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
		// Returns true unconditionally, so the caller has to check code and status.
		return true;
	}
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Data implements Serializable {
		/**
		 * Double rather than double, so auto-unboxing a missing amount, balance or minimumBalance
		 * in arithmetic throws NullPointerException. Test for null first.
		 */
		private Double amount;
		private Double balance;
		/**
		 * Boolean allows three states: true, false, and null when the key is absent. A plain if on
		 * a null flag throws NullPointerException, so compare with Boolean.TRUE.equals instead.
		 */
		private Boolean enableAdvancePanel;
		private Boolean enableBasicPanel;
		private Integer id;
		private String message;
		private Double minimumBalance;
		private Double nonSdRating;
		/**
		 * sdRating and nonSdRating are separate Doubles, and either can be null independently of
		 * the other.
		 */
		private Double sdRating;
		private String sellerCode;
		
		public Double getAmount() {
			return amount;
		}
		public Double getBalance() {
			return balance;
		}
		public Boolean getEnableAdvancePanel() {
			return enableAdvancePanel;
		}
		public Boolean getEnableBasicPanel() {
			return enableBasicPanel;
		}
		public Integer getId() {
			return id;
		}
		public String getMessage() {
			return message;
		}
		public Double getMinimumBalance() {
			return minimumBalance;
		}
	
		public Double getNonSdRating() {
			return nonSdRating;
		}
		public Double getSdRating() {
			return sdRating;
		}
		public String getSellerCode() {
			return sellerCode;
		}
		public void setAmount(Double amount) {
			this.amount = amount;
		}
		public void setBalance(Double balance) {
			this.balance = balance;
		}
		public void setEnableAdvancePanel(Boolean enableAdvancePanel) {
			this.enableAdvancePanel = enableAdvancePanel;
		}
		public void setEnableBasicPanel(Boolean enableBasicPanel) {
			this.enableBasicPanel = enableBasicPanel;
		}
		public void setId(Integer id) {
			this.id = id;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public void setMinimumBalance(Double minimumBalance) {
			this.minimumBalance = minimumBalance;
		}
		
		public void setNonSdRating(Double nonSdRating) {
			this.nonSdRating = nonSdRating;
		}
		public void setSdRating(Double sdRating) {
			this.sdRating = sdRating;
		}
		public void setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
		}
		

	}
}
