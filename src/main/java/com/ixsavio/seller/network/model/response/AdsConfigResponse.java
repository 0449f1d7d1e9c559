/*
 * Wraps a payload that carries an account id as a long and a campaign create type as a string.
 * Unknown JSON keys are ignored on both the outer object and the payload.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true) 
public class AdsConfigResponse extends ValueObject implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	private Payload payload;
	public Payload getPayload() {
		return payload;
	}
	
	@JsonIgnoreProperties(ignoreUnknown = true) 
	public static class Payload implements Serializable {
		
		/**
		 * A primitive long, so it reads as 0 when the key is absent.
		 */
		private long accountId;
		private String campaignCreateType;
		public long getAccountId() {
			return accountId;
		}
		public String getCampaignCreateType() {
			return campaignCreateType;
		}
		public void setAccountId(long accountId) {
			this.accountId = accountId;
		}
		public void setCampaignCreateType(String campaignCreateType) {
			this.campaignCreateType = campaignCreateType;
		}
		
		
		
	}

}
