/*
 * Binds a reply of code, status and a data block of amount figures, all kept as strings, through
 * Jackson with unknown keys ignored. It extends IGatewayResponse and answers isSuccessful without
 * reading any field.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetEligibleAmountDataResponse extends IGatewayResponse implements Serializable {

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
	
	/**
	 * Five amount and percentage values held as text. None is parsed or compared here, and no
	 * relation among them is enforced on binding.
	 */
	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class Data implements Serializable{
		
		private String availableAmount;
		private String codAmount;
		private String maxEligibleAmount;
		private String maxEligiblePercentage;
		private String minEligibleAmount;
		
		public String getAvailableAmount() {
			return availableAmount;
		}
		public String getCodAmount() {
			return codAmount;
		}
		public String getMaxEligibleAmount() {
			return maxEligibleAmount;
		}
		public String getMaxEligiblePercentage() {
			return maxEligiblePercentage;
		}
		public String getMinEligibleAmount() {
			return minEligibleAmount;
		}
		public void setAvailableAmount(String availableAmount) {
			this.availableAmount = availableAmount;
		}
		public void setCodAmount(String codAmount) {
			this.codAmount = codAmount;
		}
		public void setMaxEligibleAmount(String maxEligibleAmount) {
			this.maxEligibleAmount = maxEligibleAmount;
		}
		public void setMaxEligiblePercentage(String maxEligiblePercentage) {
			this.maxEligiblePercentage = maxEligiblePercentage;
		}
		public void setMinEligibleAmount(String minEligibleAmount) {
			this.minEligibleAmount = minEligibleAmount;
		}
		
		
	}
	
	/**
	 * Returns false for every instance, whatever code, status or data hold, so it says nothing
	 * about this reply's outcome.
	 */
	@Override
	public boolean isSuccessful() {
		return false;
	}

	
}
