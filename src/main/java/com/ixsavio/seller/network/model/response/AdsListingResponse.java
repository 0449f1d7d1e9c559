/*
 * Maps a campaign listing reply: an int code, a status and a list of campaign rows. Each row has
 * an id, name, spend, clicks, conversions, cpc, gmv, impressions, recurring type and status. Rows
 * are Comparable by their status text only, so sorting the list groups rows by status, with rows
 * lacking one placed first.
 */
package com.ixsavio.seller.network.model.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The outer class is not Serializable, though its Data rows are, so only the rows can go through
 * Java serialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsListingResponse extends IGatewayResponse {
	
	private int code;
	private List<Data> data;
	private String status;
	
	
	public int getCode() {
		return code;
	}
	public List<Data> getData() {
		return data;
	}
	public String getStatus() {
		return status;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(List<Data> data) {
		this.data = data;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	@Override
	public boolean isSuccessful() {
		// Returns true unconditionally, ignoring code and status.
		return true;
	}




	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Data implements Serializable, Comparable<Data>{
		
		/**
		 * Metrics such as clicks, cpc and amountSpent are strings, so sorting or summing by them
		 * needs parsing first. compareTo looks only at status.
		 */
		private String amountSpent;
		/**
		 * A boxed Long, so it is null when the key is absent, and unboxing it then throws
		 * NullPointerException.
		 */
		private Long campaignId;
		private String campaignName;
		private String clicks;
		private String conversions;
		private String cpc;
		private String gmv;
		private String impressions;
		private String recurringType;
		private String status;
		private String subStatus;
		
		
		
		public String getAmountSpent() {
			return amountSpent;
		}
		public Long getCampaignId() {
			return campaignId;
		}
		public String getCampaignName() {
			return campaignName;
		}
		public String getClicks() {
			return clicks;
		}
		public String getConversions() {
			return conversions;
		}
		public String getCpc() {
			return cpc;
		}
		public String getGmv() {
			return gmv;
		}
		public String getImpressions() {
			return impressions;
		}
		public String getRecurringType() {
			return recurringType;
		}
		public String getStatus() {
			return status;
		}
		public String getSubStatus() {
			return subStatus;
		}
		public void setAmountSpent(String amountSpent) {
			this.amountSpent = amountSpent;
		}
		public void setCampaignId(Long campaignId) {
			this.campaignId = campaignId;
		}
		public void setCampaignName(String campaignName) {
			this.campaignName = campaignName;
		}
		public void setClicks(String clicks) {
			this.clicks = clicks;
		}
		public void setConversions(String conversions) {
			this.conversions = conversions;
		}
		public void setCpc(String cpc) {
			this.cpc = cpc;
		}
		public void setGmv(String gmv) {
			this.gmv = gmv;
		}
		public void setImpressions(String impressions) {
			this.impressions = impressions;
		}
		public void setRecurringType(String recurringType) {
			this.recurringType = recurringType;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setSubStatus(String subStatus) {
			this.subStatus = subStatus;
		}
		@Override
		public int compareTo(Data another) {
			// An empty or null status on this item counts as smaller than any non-empty status.
			// Two empty items compare as equal.
			if (TextUtils.isEmpty(status)) {
				return TextUtils.isEmpty(another.status) ? 0 : -1;
			}
			if (TextUtils.isEmpty(another.status)) {
				return 1;
			}
			
			// Plain String.compareTo, so ordering is case-sensitive and goes by UTF-16 code units.
			// "ACTIVE" sorts before "PAUSED", and "PAUSED" sorts before "active" because uppercase
			// letters come first.
			return status.compareTo(another.status);
		}
		
		

	}

}
